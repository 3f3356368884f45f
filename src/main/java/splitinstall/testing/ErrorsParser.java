/*
 * Does two separate jobs depending on its constructor: with no arguments it holds a PatternCache
 * for matches(), and with AppSettings it parses the top-level split-install-errors element.
 */
package splitinstall.testing;

import java.io.IOException;
import java.util.regex.Matcher;

import org.xmlpull.v1.XmlPullParserException;

import app.metadata.PatternDescription;
import app.regex.PatternCache;

public final class ErrorsParser implements XmlElementHandler {
    public final Object patternFactory;

    public ErrorsParser() {
        this.patternFactory = new PatternCache();
    }

    public ErrorsParser(AppSettings appSettings) {
        this.patternFactory = appSettings;
    }

    /**
     * Needs the no-arg constructor's PatternCache. An empty pattern never matches, and lookingAt
     * followed by matches requires the whole input to match, so "ab" matches "ab" but not "abc".
     */
    public final boolean matches(CharSequence charSequence, PatternDescription description) {
        String str = description.pattern;
        if (str.length() == 0) {
            return false;
        }
        Matcher matcher = ((PatternCache) this.patternFactory).getPattern(
                str).matcher(charSequence);
        if (matcher.lookingAt()) {
            if (matcher.matches()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void parse() throws IOException, XmlPullParserException {
        // Needs the AppSettings constructor; the root element is dispatched to DefaultErrorParser.
        AppSettings appSettings =
                (AppSettings) this.patternFactory;

        appSettings.parseChild("split-install-errors",
                new DefaultErrorParser(
                appSettings));
    }
}
