package com.beldazo.freewifimap;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int shareButtonColor=0x7f060000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int but_selector=0x7f020001;
        public static final int but_share_selector=0x7f020002;
        public static final int button=0x7f020003;
        public static final int button_pressed=0x7f020004;
        public static final int hat=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int share_button=0x7f020007;
        public static final int share_button_pressed=0x7f020008;
        public static final int stars=0x7f020009;
    }
    public static final class id {
        public static final int action_settings=0x7f090018;
        public static final int button1=0x7f090013;
        public static final int button2=0x7f090017;
        public static final int imageView1=0x7f090001;
        public static final int imageView2=0x7f090011;
        public static final int tableRow1=0x7f090000;
        public static final int tableRow10=0x7f09000c;
        public static final int tableRow11=0x7f090010;
        public static final int tableRow12=0x7f090014;
        public static final int tableRow2=0x7f090002;
        public static final int tableRow3=0x7f090004;
        public static final int tableRow4=0x7f090008;
        public static final int tableRow5=0x7f09000a;
        public static final int tableRow6=0x7f09000e;
        public static final int tableRow7=0x7f090012;
        public static final int tableRow8=0x7f090016;
        public static final int tableRow9=0x7f090006;
        public static final int textView1=0x7f090003;
        public static final int textView2=0x7f090005;
        public static final int textView3=0x7f09000b;
        public static final int textView4=0x7f09000f;
        public static final int textView5=0x7f090007;
        public static final int textView6=0x7f090015;
        public static final int textView7=0x7f09000d;
        public static final int textViewTimer=0x7f090009;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f050001;
        public static final int app_name=0x7f050000;
        public static final int buttonReview=0x7f050004;
        public static final int buttonShareFB=0x7f050005;
        public static final int buttonShareOthers=0x7f050006;
        public static final int text1=0x7f050002;
        public static final int text2=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
