/*
 * Hosts the search screen: an autocomplete box with suggestions, a SearchFragment in
 * container_search, and a button that opens RequestRingtoneActivity. Each search path ends in
 * doSearch: keyboard actions, picking a suggestion, the top-bar search icon, and clearing via
 * back. doSearch passes the keyword to every listener registered through addSearchListener. A
 * keyword passed in the "keySearch" intent extra is kept in pendingKeyword. It is shown in
 * onResume and handed out once through consumePendingKeyword.
 */
package com.welmevan.funny.collections;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import androidx.fragment.app.t;

import com.welmevan.funny.collections.adapter.SearchSuggestionAdapter;
import com.welmevan.funny.collections.fragment.SearchFragment;
import com.welmevan.funny.collections.listener.ItemEvent;
import com.welmevan.funny.collections.listener.ItemListener;
import com.welmevan.funny.collections.listener.SearchListener;
import com.welmevan.funny.collections.model.Ringtone;
import com.welmevan.funny.collections.ui.RingAutoCompleteTextView;
import com.welmevan.funny.collections.utils.AppUtils;
import com.welmevan.funny.collections.utils.tracking.EventTracker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SearchActivity extends BaseActivity {
    /**
     * Keyed by caller-chosen string; adding with an existing key replaces the earlier listener.
     * HashMap gives no fixed order in which listeners are notified.
     */
    private Map<String, SearchListener> searchListeners = new HashMap<>();
    private RingAutoCompleteTextView searchView;
    /**
     * Holds the "keySearch" intent extra until consumePendingKeyword clears it; it may be null
     * when the extra is missing.
     */
    private String pendingKeyword = "";
    /**
     * Set when a picked suggestion's name starts with "#", otherwise null; other code reads it
     * through getSelectedRingtone.
     */
    private Ringtone selectedRingtone;

    /**
     * Receives key and IME events from the search box. Deleting with at most one character left
     * counts as clearing the box.
     */
    private ItemListener<KeyEvent> keyListener = new ItemListener<KeyEvent>() {
        @Override
        public void onEvent(ItemEvent<KeyEvent> event) {
            KeyEvent keyEvent = event.getData();
            int action = keyEvent.getAction();
            String searchText = event.getText();
            Integer keyCode = keyEvent.getKeyCode();

            // Search on an IME action, on enter, or when the last character is deleted
            if (action == EditorInfo.IME_ACTION_SEARCH ||
                    action == EditorInfo.IME_ACTION_DONE ||
                    action == EditorInfo.IME_ACTION_GO ||
                    keyCode == KeyEvent.KEYCODE_ENTER ||
                    (keyCode == KeyEvent.KEYCODE_DEL && searchText.length() <= 1)) {
                // A delete triggers a search for "" rather than the remaining text. For example,
                // deleting "a" broadcasts an empty keyword to the listeners.
                String keyword = keyCode == KeyEvent.KEYCODE_DEL ? "" : searchText;
                doSearch(keyword);
                searchView.dismissDropDown();
            }
        }
    };

    /**
     * A null keyword notifies nobody. An empty keyword is still broadcast but leaves the keyboard
     * open; a non-empty one hides it first.
     */
    private void doSearch(String keyword) {
        if (keyword != null) {
            if (keyword.length() > 0) {
                hideKeyboard();
            }
            // Each listener is called in its own try, so one that throws is logged and the rest
            // still receive the keyword.
            Iterator it = searchListeners.values().iterator();
            while (it.hasNext()) {
                try {
                    ((SearchListener) it.next()).onSearch(keyword);
                } catch (Exception ex) {
                    AppUtils.logError(ex, "doSearchListener");
                }
            }
        }
    }

    /**
     * Value 0 is View.VISIBLE: the box takes focus and the keyboard opens. Any other visibility
     * hides the keyboard.
     */
    private void setSearchVisible(int visibility) {
        searchView.setVisibility(visibility);
        if (visibility == 0) {
            searchView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            hideKeyboard();
        }
    }

    @Override
    public String getAdUnitId() {
        return getString(R.string.admod_ad_search_banner_unit_id);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        z().k();
        loadBannerAd();

        searchView = (RingAutoCompleteTextView) findViewById(R.id.edt_search);
        if (searchView != null) {
            searchView.setTypeface(AppUtils.getSelectedTypeface(this));
            searchView.setEventListener(keyListener);
            // Suggestions start after a single typed character.
            searchView.setThreshold(1);
            searchView.setAdapter(new SearchSuggestionAdapter(this));
            searchView.setLoadingIndicator((ProgressBar) findViewById(R.id.pb_loading_indicator));

            searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long row) {
                    Ringtone ringtone = (Ringtone) parent.getItemAtPosition(position);
                    ((SearchSuggestionAdapter) parent.getAdapter()).setQuery(ringtone.getName());
                    searchView.setText(ringtone.getName());
                    // Only suggestions whose name starts with "#" become the selected ringtone;
                    // any other pick clears an earlier selection before the search runs.
                    if (ringtone.getName().startsWith("#")) {
                        setSelectedRingtone(ringtone);
                    } else {
                        setSelectedRingtone(null);
                    }
                    doSearch(ringtone.getName());
                }
            });
        }

        findViewById(R.id.layout_top_icon_back).setOnClickListener(this);
        findViewById(R.id.layout_topbar_icon_search).setOnClickListener(this);
        // May be null if the extra is absent; every later use checks for null and empty first.
        pendingKeyword = getIntent().getStringExtra("keySearch");

        if (pendingKeyword != null && !pendingKeyword.isEmpty()) {
            searchView.setText(pendingKeyword);
            searchView.dismissDropDown();
        }

        findViewById(R.id.layout_btn_request).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackAction();
                Intent requestIntent = new Intent(getApplicationContext(), RequestRingtoneActivity.class);
                startActivity(requestIntent);
            }
        });

        t transaction = r().i();
        transaction.m(R.id.container_search, new SearchFragment());
        transaction.g();
    }

    /**
     * Returns the keyword only once: the field is reset to "", so later calls and onResume no
     * longer see it.
     */
    public String consumePendingKeyword() {
        String keyword = pendingKeyword;
        pendingKeyword = "";
        return keyword;
    }

    public Ringtone getSelectedRingtone() {
        return selectedRingtone;
    }

    public void hideKeyboard() {
        searchView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void addSearchListener(String key, SearchListener listener) {
        searchListeners.put(key, listener);
    }

    public void setSelectedRingtone(Ringtone ringtone) {
        selectedRingtone = ringtone;
    }

    /**
     * The adapter query is updated before the text is set, so suggestions are filtered against the
     * new text.
     */
    public void setSearchText(String text) {
        ((SearchSuggestionAdapter) searchView.getAdapter()).setQuery(text);
        searchView.setText(text);
    }

    /**
     * With text in the box, back clears it and broadcasts an empty search instead of leaving; a
     * second back on the empty box leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (searchView.getText() == null || searchView.getText().toString().isEmpty()) {
            super.onBackPressed();
            return;
        }
        setSearchText("");
        doSearch("");
        EventTracker.getInstance().trackAction();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_top_icon_back) {
            onBackPressed();
        } else if (id == R.id.layout_topbar_icon_search) {
            searchView.dismissDropDown();
            doSearch(searchView.getText().toString());
        }
    }

    /**
     * Runs on every resume until the pending keyword is consumed, each time showing the trimmed
     * keyword and opening the keyboard.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingKeyword != null && !pendingKeyword.isEmpty()) {
            setSearchText(pendingKeyword.trim());
            setSearchVisible(0);
        }
    }
}
