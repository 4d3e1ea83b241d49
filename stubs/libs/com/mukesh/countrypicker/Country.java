// Stand-in for Country of mukesh CountryPicker (not served by the registry): a country by its ISO
// code and its name in the user's language.
package com.mukesh.countrypicker;

public class Country {

    private final String code;
    private final String name;

    Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
