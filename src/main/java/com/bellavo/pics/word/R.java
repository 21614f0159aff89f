package com.bellavo.pics.word;

public final class R {
    public static final class array {
        public static final int longitudes=0x7f080000;
    }
    public static final class attr {
        public static final int animation=0x7f010007;
        public static final int backgroundColor=0x7f010001;
        public static final int bannerType=0x7f010005;
        public static final int deliverOnlyText=0x7f010006;
        public static final int isTestMode=0x7f010004;
        public static final int secondsToRefresh=0x7f010000;
        public static final int textColor=0x7f010003;
        public static final int textSize=0x7f010002;
    }
    public static final class color {
        public static final int error_message=0x7f05000a;
        public static final int screen_background=0x7f050009;
        public static final int text_black=0x7f050001;
        public static final int text_blue=0x7f050003;
        public static final int text_blue_header=0x7f050004;
        public static final int text_dark_grey=0x7f050007;
        public static final int text_grey=0x7f050002;
        public static final int text_orange=0x7f050006;
        public static final int text_white=0x7f050000;
        public static final int text_yellow=0x7f050005;
        public static final int translucent_black=0x7f050008;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int encuadrado=0x7f020000;
        public static final int fondo=0x7f020001;
        public static final int graynbutton=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int ic_menu_info_details=0x7f020004;
        public static final int ic_notification_clear_all=0x7f020005;
        public static final int iconains=0x7f020006;
        public static final int list_divider=0x7f020007;
        public static final int pardaapp=0x7f020008;
        public static final int rating_star=0x7f020009;
        public static final int trans=0x7f02000a;
    }
    public static final class id {
        public static final int adView=0x7f0a0005;
        public static final int anuncios=0x7f0a0009;
        public static final int botones=0x7f0a0008;
        public static final int btnBorrar=0x7f0a000b;
        public static final int btnGenerar=0x7f0a000c;
        public static final int editChars=0x7f0a0006;
        public static final int image=0x7f0a0002;
        public static final int layout_root=0x7f0a0000;
        public static final int logo=0x7f0a0001;
        public static final int longitud=0x7f0a000a;
        public static final int resultado=0x7f0a0007;
        public static final int text=0x7f0a0003;
        public static final int tot=0x7f0a0004;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int acercade=0x7f030001;
        public static final int header=0x7f030002;
        public static final int item_list=0x7f030003;
        public static final int main=0x7f030004;
    }
    public static final class raw {
        public static final int a=0x7f040000;
        public static final int b=0x7f040001;
        public static final int c=0x7f040002;
        public static final int d=0x7f040003;
        public static final int e=0x7f040004;
        public static final int f=0x7f040005;
        public static final int g=0x7f040006;
        public static final int h=0x7f040007;
        public static final int i=0x7f040008;
        public static final int j=0x7f040009;
        public static final int k=0x7f04000a;
        public static final int l=0x7f04000b;
        public static final int m=0x7f04000c;
        public static final int n=0x7f04000d;
        public static final int o=0x7f04000e;
        public static final int p=0x7f04000f;
        public static final int q=0x7f040010;
        public static final int r=0x7f040011;
        public static final int s=0x7f040012;
        public static final int t=0x7f040013;
        public static final int u=0x7f040014;
        public static final int v=0x7f040015;
        public static final int w=0x7f040016;
        public static final int x=0x7f040017;
        public static final int y=0x7f040018;
        public static final int z=0x7f040019;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090003;
        public static final int AppTheme=0x7f090004;
        public static final int CustomTheme=0x7f090000;
        public static final int List=0x7f090002;
        public static final int Theme=0x7f090001;
        public static final int grayButtonStyle=0x7f090005;
    }
    public static final class styleable {
        public static final int[] default_gallery = {
            0x0101004c
        };
        public static final int default_gallery_android_galleryItemBackground = 0;
        public static final int de_madvertise_android_sdk_MadView_bannerType = 5;
        public static final int de_madvertise_android_sdk_MadView_isTestMode = 4;
        public static final int de_madvertise_android_sdk_MadView_deliverOnlyText = 6;
        public static final int de_madvertise_android_sdk_MadView_animation = 7;
        public static final int de_madvertise_android_sdk_MadView_backgroundColor = 1;
        public static final int de_madvertise_android_sdk_MadView_textSize = 2;
        public static final int de_madvertise_android_sdk_MadView_textColor = 3;
        public static final int[] de_madvertise_android_sdk_MadView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007
        };
        public static final int de_madvertise_android_sdk_MadView_secondsToRefresh = 0;
    };
}
