/*
 * Watches the activity's search field. Only afterTextChanged does work: it re-reads the text from
 * searchText, not from the Editable it is given, and sorts it into empty and non-empty cases.
 */
package shell.webapp.browser;

import android.text.Editable;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher
{
    final BrowserActivity activity;

    InputTextWatcher(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null getText() yields a null key, which skips both branches.
        String key =activity. searchText.getText() != null ? activity. searchText.getText().toString() : null ;
        if(key != null)
        {
            // True only for zero-length text; " " falls into the non-empty branch.
            if (key.equalsIgnoreCase(""))
            {

            }
            else
            {

            }
        }
    }
}
