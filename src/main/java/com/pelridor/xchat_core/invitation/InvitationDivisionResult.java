/*
 * Holds one page of bonus results: the grouped records in bonusList plus two summary strings,
 * bonusNew and bonusTotal. bonusNew and bonusTotal have package access, so code in this package
 * can read them without the getters.
 */
package com.pelridor.xchat_core.invitation;

import java.util.List;
import java.util.Map;

public class InvitationDivisionResult {

    /**
     * Each list element is a map from a string key to that key's BonusInfo rows. The list is null
     * until setBonusList is called.
     */
    private List<Map<String, List<BonusInfo>>> bonusList;
    String bonusNew;
    String bonusTotal;

    public List<Map<String, List<BonusInfo>>> getBonusList() {
        return this.bonusList;
    }

    public String getBonusNew() {
        return this.bonusNew;
    }

    public String getBonusTotal() {
        return this.bonusTotal;
    }

    public void setBonusList(List<Map<String, List<BonusInfo>>> bonusListTemp) {
        this.bonusList = bonusListTemp;
    }

    public void setBonusNew(String bonusNewTemp) {
        this.bonusNew = bonusNewTemp;
    }

    public void setBonusTotal(String bonusTotalTemp) {
        this.bonusTotal = bonusTotalTemp;
    }

    /**
     * Printing bonusList uses the List and Map toString, which prints each BonusInfo through its
     * own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InvitationDivisionResult{bonusList=");
        sb.append(this.bonusList);
        sb.append(", bonusNew='");
        sb.append(this.bonusNew);
        sb.append('\'');
        sb.append(", bonusTotal='");
        sb.append(this.bonusTotal);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
