// Stand-in for CountryPicker of mukesh CountryPicker (not served by the registry): a dialog that
// lists the countries of the platform's ISO list by name, optionally with a search field, and
// hands the tapped country to the listener.
package com.mukesh.countrypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryPicker {

    private final OnCountryPickerListener listener;
    private final boolean canSearch;

    private CountryPicker(Builder builder) {
        listener = builder.listener;
        canSearch = builder.canSearch;
    }

    public void showDialog(Activity activity) {
        List<Country> countries = new ArrayList<>();
        // The list comes from the platform's ISO codes and display names, not the library's own
        // country table, so no flags or dial codes appear.
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(code, new Locale("", code).getDisplayCountry()));
        }
        Collator collator = Collator.getInstance();
        countries.sort((a, b) -> collator.compare(a.getName(), b.getName()));

        ArrayAdapter<Country> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, countries);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (canSearch) {
            EditText search = new EditText(activity);
            search.setHint(android.R.string.search_go);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    adapter.getFilter().filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            layout.addView(search);
        }
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        layout.addView(list);

        AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout).create();
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onSelectCountry(adapter.getItem(position));
            }
        });
        dialog.show();
    }

    public static class Builder {
        private OnCountryPickerListener listener;
        private boolean canSearch;

        /**
         * The context is ignored in this stub; the dialog is built from the activity later passed
         * to showDialog.
         */
        public Builder with(Context context) {
            return this;
        }

        public Builder listener(OnCountryPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder canSearch(boolean canSearch) {
            this.canSearch = canSearch;
            return this;
        }

        public CountryPicker build() {
            return new CountryPicker(this);
        }
    }
}
