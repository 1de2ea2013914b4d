package com.jaltaren.space;

public final class R {
    public static final class array {
        public static final int entries=0x7f080000;
        public static final int values=0x7f080001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int mobvista_bg_color=0x7f050000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090000;
        public static final int activity_vertical_margin=0x7f090001;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int btn=0x7f020001;
        public static final int btn_assistive=0x7f020002;
        public static final int btn_assistivetouch=0x7f020003;
        public static final int btn_assistivetouch_pressed=0x7f020004;
        public static final int btn_n=0x7f020005;
        public static final int btn_p=0x7f020006;
        public static final int close=0x7f020007;
        public static final int close_grey=0x7f020008;
        public static final int close_w=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int mobvista_bg_dialog=0x7f02000b;
        public static final int star=0x7f02000c;
        public static final int star2=0x7f02000d;
    }
    public static final class id {
        public static final int bg=0x7f060006;
        public static final int gallery_flow=0x7f06000b;
        public static final int mobvista_btn=0x7f060002;
        public static final int mobvista_img=0x7f060003;
        public static final int mobvista_progressbar=0x7f060001;
        public static final int mobvista_text1=0x7f060004;
        public static final int mobvista_text2=0x7f060005;
        public static final int mobvista_webview=0x7f060000;
        public static final int moreApp=0x7f060007;
        public static final int myApp=0x7f060008;
        public static final int settings=0x7f060009;
        public static final int useNow=0x7f06000a;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int config=0x7f030001;
        public static final int mobvista_addialog=0x7f030002;
        public static final int mobvista_banner=0x7f030003;
        public static final int mobvista_floatadview=0x7f030004;
        public static final int mobvista_fullscreen=0x7f030005;
        public static final int mobvista_install_view=0x7f030006;
        public static final int mobvista_rmadview=0x7f030007;
    }
    public static final class string {
        public static final int chooseLWP=0x7f0a000e;
        public static final int description=0x7f0a0006;
        public static final int internet=0x7f0a000f;
        public static final int lights_summary=0x7f0a0004;
        public static final int lights_title=0x7f0a0003;
        public static final int more=0x7f0a000c;
        public static final int moreApp=0x7f0a0009;
        public static final int myApp=0x7f0a000a;
        public static final int preference_key=0x7f0a0005;
        public static final int scroll_summary=0x7f0a0008;
        public static final int scroll_title=0x7f0a0007;
        public static final int settings=0x7f0a0002;
        public static final int useNow=0x7f0a000b;
        public static final int wallpaper_name=0x7f0a0000;
        public static final int wallpaper_settings=0x7f0a0001;
        public static final int web=0x7f0a000d;
    }
    public static final class style {
        public static final int mobvista_custom_dialog=0x7f070000;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}
