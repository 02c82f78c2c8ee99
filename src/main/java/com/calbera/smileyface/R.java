package com.calbera.smileyface;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int Bisque = 0x7f050000;
        public static int BlanchedAlmond = 0x7f050001;
        public static int Coral = 0x7f050002;
        public static int Cornsilk = 0x7f050003;
        public static int DarkOrange = 0x7f050004;
        public static int DeepPink = 0x7f050005;
        public static int FloralWhite = 0x7f050006;
        public static int Fuchsia = 0x7f050007;
        public static int Gold = 0x7f050008;
        public static int HotPink = 0x7f050009;
        public static int Ivory = 0x7f05000a;
        public static int LavenderBlush = 0x7f05000b;
        public static int LemonChiffon = 0x7f05000c;
        public static int LightGoldenrodYellow = 0x7f05000d;
        public static int LightPink = 0x7f05000e;
        public static int LightSalmon = 0x7f05000f;
        public static int LightYellow = 0x7f050010;
        public static int Linen = 0x7f050011;
        public static int Magenta = 0x7f050012;
        public static int MistyRose = 0x7f050013;
        public static int Moccasin = 0x7f050014;
        public static int NavajoWhite = 0x7f050015;
        public static int OldLace = 0x7f050016;
        public static int Orange = 0x7f050017;
        public static int OrangeRed = 0x7f050018;
        public static int PapayaWhip = 0x7f050019;
        public static int PeachPuff = 0x7f05001a;
        public static int Pink = 0x7f05001b;
        public static int Red = 0x7f05001c;
        public static int Seashell = 0x7f05001d;
        public static int Snow = 0x7f05001e;
        public static int Tomato = 0x7f05001f;
        public static int White = 0x7f050020;
        public static int Yellow = 0x7f050021;
        public static int aqua = 0x7f05003f;
        public static int bground = 0x7f050044;
        public static int black = 0x7f050045;
        public static int blue = 0x7f050046;
        public static int brown = 0x7f05004d;
        public static int colorAccent = 0x7f050056;
        public static int colorPrimary = 0x7f050057;
        public static int colorPrimaryDark = 0x7f050058;
        public static int fuchsia = 0x7f050087;
        public static int gray = 0x7f050088;
        public static int green = 0x7f050089;
        public static int lightblue = 0x7f05008c;
        public static int lime = 0x7f05008d;
        public static int maroon = 0x7f0502ec;
        public static int navy = 0x7f0503c8;
        public static int numgreen = 0x7f0503cb;
        public static int olive = 0x7f0503cc;
        public static int purple = 0x7f0503d5;
        public static int red = 0x7f0503d6;
        public static int silver = 0x7f0503dd;
        public static int teal = 0x7f0503e4;
        public static int white = 0x7f0503e7;
        public static int yellow = 0x7f0503e8;
    }

    public static final class drawable {
        private drawable() {}
        public static int gothbtn = 0x7f070087;
        public static int ic_launcher_background = 0x7f070094;
        public static int ic_launcher_foreground = 0x7f070095;
        public static int spankyy = 0x7f0700e8;
        public static int splashpage = 0x7f0700e9;
    }

    public static final class font {
        private font() {}
        public static int famlab = 0x7f080000;
    }

    public static final class id {
        private id() {}
        public static int emptyScreenMsg = 0x7f0900b6;
        public static int main = 0x7f0900fd;
        public static int myTextOverImage1 = 0x7f090138;
        public static int myTextOverImage2 = 0x7f090139;
        public static int postbyn = 0x7f090174;
        public static int quitbyn = 0x7f090178;
        public static int smiliesTable = 0x7f0901a6;
        public static int splashImage = 0x7f0901ae;
        public static int textView = 0x7f0901dc;
        public static int videoView = 0x7f090201;
    }

    public static final class layout {
        private layout() {}
        public static int activity_leader_board = 0x7f0c001c;
        public static int activity_main = 0x7f0c001d;
        public static int activity_reward = 0x7f0c001e;
        public static int activity_splash_page = 0x7f0c001f;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;
    }

    public static final class raw {
        private raw() {}
        public static int smileyeyesblink = 0x7f100000;
        public static int tapo = 0x7f100001;
    }

    public static final class string {
        private string() {}
        public static int app_name = 0x7f11001c;
        public static int empty_screen = 0x7f11002e;
        public static int index = 0x7f110036;
        public static int inforec = 0x7f110037;
        public static int instructions_splash_screen = 0x7f110038;
        public static int lboard = 0x7f11003a;
        public static int location = 0x7f11003b;
        public static int player_name = 0x7f1100ac;
        public static int pname = 0x7f1100ad;
        public static int postbtn = 0x7f1100ae;
        public static int quit = 0x7f1100af;
        public static int quitbtn = 0x7f1100b0;
        public static int received = 0x7f1100b1;
        public static int recieved = 0x7f1100b2;
        public static int reward = 0x7f1100b3;
    }

    public static final class style {
        private style() {}
        public static int Base_Theme_Smileyface = 0x7f120077;
        public static int Theme_Smileyface = 0x7f1202b9;
    }

    public static final class xml {
        private xml() {}
        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140001;
    }
}
