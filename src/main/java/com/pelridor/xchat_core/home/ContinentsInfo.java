/*
 * Pairs a continent name with its list of CountryInfo entries in a mutable bean with no checks,
 * and prints both through toString.
 */
package com.pelridor.xchat_core.home;

import java.util.ArrayList;

public class ContinentsInfo {

    private String continentName;
    private ArrayList<CountryInfo> countryList;

    public String getContinentName() {
        return continentName;
    }

    public ArrayList<CountryInfo> getCountryList() {
        return countryList;
    }

    public void setContinentName(String continentName) {
        this.continentName = continentName;
    }

    public void setCountryList(ArrayList<CountryInfo> countryList) {
        this.countryList = countryList;
    }

    @Override
    public String toString() {
        // Embeds the list's own toString, which calls CountryInfo.toString on each entry; a null
        // list prints as null.
        return "ContinentsInfo{" +
                "continentName='" + continentName + '\'' +
                ", countryList=" + countryList +
                '}';
    }
}
