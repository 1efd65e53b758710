/*
 * Holds a day value, a price and a sign flag, with plain accessors and a toString for debugging.
 */
package com.pelridor.xchat_core.room.bean.background;


public class CustomBackgroundInfo {
    private String day;
    private String price;
    private boolean sign;

    public String getDay() {
        return this.day;
    }

    public String getPrice() {
        return this.price;
    }

    public boolean isSign() {
        return this.sign;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    @Override
    public String toString() {
        // Builds text such as CustomBackgroundInfo{sign=true, day='7', price='30'}; a null string
        // prints as 'null' inside the quotes.
        StringBuilder sb = new StringBuilder("CustomBackgroundInfo{sign=");
        sb.append(this.sign);
        sb.append(", day='");
        sb.append(this.day);
        sb.append("', price='");
        return sb.append(this.price).append("'}").toString();
    }
}
