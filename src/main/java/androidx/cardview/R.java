package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cardBackgroundColor = 0x7f0400c4;
        public static final int cardCornerRadius = 0x7f0400c5;
        public static final int cardElevation = 0x7f0400c6;
        public static final int cardMaxElevation = 0x7f0400c8;
        public static final int cardPreventCornerOverlap = 0x7f0400c9;
        public static final int cardUseCompatPadding = 0x7f0400ca;
        public static final int cardViewStyle = 0x7f0400cb;
        public static final int contentPadding = 0x7f04012e;
        public static final int contentPaddingBottom = 0x7f04012f;
        public static final int contentPaddingLeft = 0x7f040130;
        public static final int contentPaddingRight = 0x7f040131;
        public static final int contentPaddingTop = 0x7f040132;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 0x7f06003a;
        public static final int cardview_light_background = 0x7f06003b;
        public static final int cardview_shadow_end_color = 0x7f06003c;
        public static final int cardview_shadow_start_color = 0x7f06003d;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 0x7f070054;
        public static final int cardview_default_elevation = 0x7f070055;
        public static final int cardview_default_radius = 0x7f070056;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 0x7f12000e;
        public static final int CardView = 0x7f1200e2;
        public static final int CardView_Dark = 0x7f1200e3;
        public static final int CardView_Light = 0x7f1200e4;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CardView = {0x101013f, 0x1010140, 0x7f0400c4, 0x7f0400c5, 0x7f0400c6, 0x7f0400c8, 0x7f0400c9, 0x7f0400ca, 0x7f04012e, 0x7f04012f, 0x7f040130, 0x7f040131, 0x7f040132};
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {
        }
    }
}
