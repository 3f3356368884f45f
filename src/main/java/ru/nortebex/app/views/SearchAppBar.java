/*
 * Custom toolbar with a title, a navigation icon, an end icon, a clear button and a search field.
 * The constructor inflates R.layout.view_search_bar, wires click handlers and a text watcher, and
 * installs a default navigation listener. If XML attributes were supplied, it then reads a title
 * from the SEARCH_APP_BAR styleable at index 1. setText writes the field and also notifies
 * textChangeListener directly.
 */
package ru.nortebex.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.handlers.ClickHandler;
import app.handlers.ClickRouter;
import app.handlers.ViewClickHandler;
import app.payment.AttributeReader;
import app.payment.VolumeInfoAdapter;
import app.ui.widgets.DefaultNavListener;
import app.ui.widgets.SearchTextWatcher;
import app.ui.widgets.ViewBase;

import listeners.SearchQueryListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.logging.ErrorLogger;

import ru.nortebex.app.R;

import textspan.ThemeAttrs;

public final class SearchAppBar extends ViewBase {
    public static final int DEFAULT_STYLE = 0;
    public final MaterialTextView titleView;
    public final AppCompatImageView navIcon;
    public final TextInputEditText searchEditText;
    public final View searchEditContainer;

    public SearchQueryListener textChangeListener = new VolumeInfoAdapter();

    public SearchAppBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, DEFAULT_STYLE);

        View.inflate(getContext(), R.layout.view_search_bar, this);

        titleView = findViewById(R.id.textTitle);
        navIcon = findViewById(R.id.navIcon);
        AppCompatImageView endNavIcon = findViewById(R.id.endNavIcon);
        searchEditText = findViewById(R.id.editText);
        searchEditContainer = findViewById(R.id.editTextView);

        // The watcher is attached only when the inflated layout actually provides the edit field.
        if (searchEditText != null) {
            searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        }

        ImageView clearTextButton = findViewById(R.id.clearText);
        clearTextButton.setOnClickListener(new ViewClickHandler(this, 3));

        endNavIcon.setOnClickListener(new ClickRouter(this, 2));

        // Gives the nav icon a listener even if no caller sets one; each later setOnNavClick call
        // replaces it with a new wrapper.
        setOnNavClick(new DefaultNavListener());

        // Views built in code without attributes keep the title text that comes from the layout.
        if (attributeSet == null) {
            return;
        }

        TypedArray attributes = null;
        // A failure to read the styled attributes is reported and the title step is skipped, so
        // construction still completes.
        try {
            attributes = getContext().getTheme().obtainStyledAttributes(attributeSet, ThemeAttrs.SEARCH_APP_BAR, DEFAULT_STYLE, 0);
        } catch (Exception e) {
            ErrorLogger.report(e, true);
        }

        if (attributes != null) {
            String title = AttributeReader.getString(attributes, 1);
            // A missing title attribute becomes an empty string, which clears any title text from
            // the layout.
            if (title == null) {
                title = "";
            }
            setTitle(title);
            // Recycled only after the title has been read; the array must not be touched
            // afterwards.
            attributes.recycle();
        }
    }

    public void setOnNavClick(View.OnClickListener listener) {
        navIcon.setOnClickListener(new ClickHandler(this, listener, 1));
    }

    public void setOnTextChangeListener(SearchQueryListener searchQueryListener) {
        textChangeListener = searchQueryListener;
    }

    public void setText(String text) {
        searchEditText.setText(text);
        // The listener is called here explicitly, in addition to any attached text watchers that
        // setText has already triggered.
        textChangeListener.onTextChanged(text);
    }

    public void setTitle(CharSequence charSequence) {
        titleView.setText(charSequence);
    }
}
