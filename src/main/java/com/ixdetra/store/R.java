package com.ixdetra.store;

public final class R {
    
    private R() {}
    
    public static final class string {
        
        private string() {}
        
        public static final int cancel_anytime = 2131886163;
        public static final int digital_subscription = 2131886230;
        public static final int store_placeholder = 2131886649;
        public static final int one_month = 2131886561;
        public static final int one_year = 2131886562;
        public static final int monthly_button_text = 2131886468;
        public static final int yearly_button_text = 2131886706;
        public static final int digital_subscription_one_month_cancel_anytime = 2131886231;
        public static final int digital_subscription_one_year_cancel_anytime = 2131886232;
        public static final int automatic_renewal_header = 2131886135;
        public static final int automatic_monthly_renewal_description = 2131886134;
        public static final int automatic_yearly_renewal_description = 2131886136;
        public static final int monthly_original_price = 2131886469;
        public static final int yearly_original_price = 2131886707;
        public static final int subscription_gv_credentials_information = 2131886662;
        public static final int monthly_price_information = 2131886471;
        public static final int yearly_price_information = 2131886708;
        public static final int what_included = 2131886701;
        public static final int store = 2131886648;
        public static final int unavailable = 2131886675;
        
        public static final int log_in = 2131886367;
        public static final int limited_time_offer = 2131886358;
        public static final int start_your_subscription = 2131886642;
        public static final int existing_account_information = 2131886255;
    }
    
    public static final class array {
        
        private array() {}
        
        public static final int yearly_subscription_items_spans = 2130903051;
        public static final int monthly_subscription_items_spans = 2130903049;
        public static final int yearly_subscription_items = 2130903050;
        public static final int monthly_subscription_items = 2130903048;
    }
}
