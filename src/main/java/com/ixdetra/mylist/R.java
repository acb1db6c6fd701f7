package com.ixdetra.mylist;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int browse_app = 2131886149;
        public static final int my_list = 2131886530;
        public static final int sign_in = 2131886627;
        public static final int sign_in_access_list = 2131886628;
        public static final int your_list_is_empty = 2131886715;
        public static final int your_list_is_empty_description = 2131886716;

        private string() {
        }
    }

    public static final class drawable {
        public static final int bookmarked_image = 2131230837;

        private drawable() {
        }
    }
}
