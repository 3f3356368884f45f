// Stand-in for the sign-in SDK's own R class (ru.evtatia.sdk.auth, not served): the auth_about layout
// and the ids AuthAboutBinding looks up. The layout is among the app's resources, so each constant
// is the app's R value of the same name.
package ru.evtatia.sdk.auth;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int auth_about = ru.nortebex.app.R.layout.auth_about;
    }

    public static final class id {
        public static final int app_bar = ru.nortebex.app.R.id.app_bar;
        public static final int app_links = ru.nortebex.app.R.id.app_links;
        public static final int app_links_group = ru.nortebex.app.R.id.app_links_group;
        public static final int banner_button = ru.nortebex.app.R.id.banner_button;
        public static final int banner_card = ru.nortebex.app.R.id.banner_card;
        public static final int headline_links = ru.nortebex.app.R.id.headline_links;
        public static final int headline_more = ru.nortebex.app.R.id.headline_more;
        public static final int parent = ru.nortebex.app.R.id.parent;
        public static final int text_block = ru.nortebex.app.R.id.text_block;
        public static final int text_block_more = ru.nortebex.app.R.id.text_block_more;
        public static final int title = ru.nortebex.app.R.id.title;
        public static final int evtatia_app_link = ru.nortebex.app.R.id.evtatia_app_link;
        public static final int evtatia_link = ru.nortebex.app.R.id.evtatia_link;
    }
}
