package exam.write;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int bgColor1=0x7f060000;
        public static final int bgColor2=0x7f060002;
        public static final int foreColor1=0x7f060001;
        public static final int foreColor2=0x7f060003;
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int a10=0x7f020001;
        public static final int a11=0x7f020002;
        public static final int a2=0x7f020003;
        public static final int a3=0x7f020004;
        public static final int a4=0x7f020005;
        public static final int a51=0x7f020006;
        public static final int a6=0x7f020007;
        public static final int a7=0x7f020008;
        public static final int a8=0x7f020009;
        public static final int a9=0x7f02000a;
        public static final int bb=0x7f02000b;
        public static final int bg1=0x7f02000c;
        public static final int bg2=0x7f02000d;
        public static final int bg3=0x7f02000e;
        public static final int bg_bottom=0x7f02000f;
        public static final int bg_bottom2=0x7f020010;
        public static final int bg_main=0x7f020011;
        public static final int bg_title=0x7f020012;
        public static final int bg_title2=0x7f020013;
        public static final int bottomselected=0x7f020014;
        public static final int home_mnks=0x7f020015;
        public static final int home_score0=0x7f020016;
        public static final int home_score100=0x7f020017;
        public static final int home_score100_2=0x7f020018;
        public static final int home_search=0x7f020019;
        public static final int home_sxlx=0x7f02001a;
        public static final int home_tjhy=0x7f02001b;
        public static final int home_wdsc=0x7f02001c;
        public static final int home_zd1=0x7f02001d;
        public static final int home_zd2=0x7f02001e;
        public static final int icon=0x7f02001f;
        public static final int icon_cancel1=0x7f020020;
        public static final int icon_favor1=0x7f020021;
        public static final int icon_home1=0x7f020022;
        public static final int icon_mode_normal1=0x7f020023;
        public static final int icon_next1=0x7f020024;
        public static final int icon_next2=0x7f020025;
        public static final int icon_previous1=0x7f020026;
        public static final int icon_previous2=0x7f020027;
        public static final int iconselected=0x7f020028;
        public static final int moon=0x7f020029;
        public static final int search=0x7f02002a;
        public static final int share=0x7f02002b;
        public static final int stk=0x7f02002c;
        public static final int sun=0x7f02002d;
        public static final int topselected=0x7f02002e;
        public static final int zkbb=0x7f02002f;
    }
    public static final class id {
        public static final int btnAbout=0x7f070013;
        public static final int btnBB=0x7f070015;
        public static final int btnDelete=0x7f07002c;
        public static final int btnFavor=0x7f070010;
        public static final int btnFont=0x7f070025;
        public static final int btnGaokao=0x7f070016;
        public static final int btnMode=0x7f070022;
        public static final int btnNext=0x7f07001b;
        public static final int btnOK1=0x7f070008;
        public static final int btnOK2=0x7f070009;
        public static final int btnOK3=0x7f07000a;
        public static final int btnOK4=0x7f07000d;
        public static final int btnPre=0x7f070026;
        public static final int btnPrevious=0x7f07001a;
        public static final int btnSave=0x7f07002b;
        public static final int btnSay_1=0x7f07000b;
        public static final int btnSay_2=0x7f07000c;
        public static final int btnScore0=0x7f070011;
        public static final int btnScore100_1=0x7f07000e;
        public static final int btnScore100_2=0x7f07000f;
        public static final int btnSearch=0x7f070012;
        public static final int btnShare=0x7f070018;
        public static final int btnZKBB=0x7f070017;
        public static final int btns=0x7f070021;
        public static final int cboContent=0x7f07001f;
        public static final int cboTitle=0x7f07001e;
        public static final int down=0x7f070006;
        public static final int imgCode=0x7f070014;
        public static final int imgMode=0x7f070023;
        public static final int imgNext=0x7f070028;
        public static final int imgPre=0x7f070027;
        public static final int lblAbout=0x7f070002;
        public static final int lblContent=0x7f07002a;
        public static final int lblDelete=0x7f07002d;
        public static final int lblLink=0x7f070003;
        public static final int lblMode=0x7f070024;
        public static final int lblPager=0x7f070019;
        public static final int lblTiTle=0x7f070029;
        public static final int lblTitle=0x7f07002e;
        public static final int lblVersion=0x7f070001;
        public static final int linearLayout1=0x7f070007;
        public static final int lvList=0x7f07001c;
        public static final int progressBar2=0x7f070005;
        public static final int scrollView1=0x7f070000;
        public static final int txtFavorTitle=0x7f070004;
        public static final int txtKeyword=0x7f07001d;
        public static final int web=0x7f070020;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int favordialog=0x7f030001;
        public static final int fontdialog=0x7f030002;
        public static final int initdialog=0x7f030003;
        public static final int listview_item=0x7f030004;
        public static final int mainform=0x7f030005;
        public static final int search=0x7f030006;
        public static final int searchdialog=0x7f030007;
        public static final int share=0x7f030008;
        public static final int showcontent=0x7f030009;
        public static final int showfavor=0x7f03000a;
        public static final int showtitle=0x7f03000b;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int link=0x7f050002;
    }
    public static final class style {
        public static final int CardAnswer=0x7f040001;
        public static final int NoTitle=0x7f040000;
    }
}
