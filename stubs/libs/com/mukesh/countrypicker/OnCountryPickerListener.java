// Stand-in for OnCountryPickerListener of mukesh CountryPicker (not served by the registry).
package com.mukesh.countrypicker;

public interface OnCountryPickerListener {
    void onSelectCountry(Country country);
}
