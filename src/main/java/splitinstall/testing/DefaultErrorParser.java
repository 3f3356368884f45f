/*
 * Handles the split-install-errors element: reads its optional default error code, then hands each
 * nested split-install-error element to an ErrorCodeParser sharing the same AppSettings.
 */
package splitinstall.testing;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import codes.ErrorCodeNames;

public final class DefaultErrorParser implements XmlElementHandler {
    public final AppSettings config;

    public DefaultErrorParser(AppSettings appSettings) {
        this.config = appSettings;
    }

    @Override
    public final void parse() throws IOException, XmlPullParserException {
        for (int attributeCount = 0; attributeCount < this.config.parser.getAttributeCount(); attributeCount++) {
            if ("defaultErrorCode".equals(this.config.parser.getAttributeName(attributeCount))) {
                String attributeValue = this.config.parser.getAttributeValue(attributeCount);
                // The attribute holds an error-code name, mapped to its number through
                // ErrorCodeNames.byName; an unknown name aborts parsing with
                // IllegalArgumentException, and a repeated attribute sets the default again.
                Integer num = (Integer) ErrorCodeNames.byName.get(attributeValue);
                if (num == null) {
                    String valueOf = String.valueOf(attributeValue);
                    throw new IllegalArgumentException(valueOf.concat(" is unknown error."));
                }
                this.config.configBuilder.setDefaultSplitInstallErrorCode(num.intValue());
            }
        }
        // Runs after the attribute loop, so the default is set before any per-module codes are
        // read.
        this.config.parseChild("split-install-error", new ErrorCodeParser(this.config));
    }
}
