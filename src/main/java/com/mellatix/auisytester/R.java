package com.mellatix.auisytester;

public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        public static int badge_bg = 0x7f070079;
        public static int detail_bg = 0x7f070087;
        public static int edit_text_bg = 0x7f070088;
        public static int status_bg = 0x7f0700e4;
    }
    public static final class id {
        private id() {}
        public static int btnCheckStatus = 0x7f080062;
        public static int btnClearLog = 0x7f080063;
        public static int btnGenerateQr = 0x7f080064;
        public static int btnTestConnection = 0x7f080065;
        public static int etAmount = 0x7f0800b8;
        public static int etIp = 0x7f0800b9;
        public static int etPort = 0x7f0800ba;
        public static int etStatusInvoiceId = 0x7f0800bb;
        public static int ivQrCode = 0x7f0800ed;
        public static int layoutQrResult = 0x7f0800f2;
        public static int layoutStatusDetails = 0x7f0800f3;
        public static int layoutStatusResult = 0x7f0800f4;
        public static int logContainer = 0x7f0800fd;
        public static int logScrollView = 0x7f0800fe;
        public static int toggleAutoPoll = 0x7f0801dd;
        public static int tvBankRrn = 0x7f0801ec;
        public static int tvConnectionStatus = 0x7f0801ed;
        public static int tvPayerName = 0x7f0801ee;
        public static int tvPayerVpa = 0x7f0801ef;
        public static int tvQrInvoiceId = 0x7f0801f0;
        public static int tvQrStatus = 0x7f0801f1;
        public static int tvStatusBadge = 0x7f0801f2;
        public static int tvTxnDate = 0x7f0801f3;
        public static int tvUpiUrl = 0x7f0801f4;
    }
    public static final class layout {
        private layout() {}
        public static int activity_main = 0x7f0b001c;
    }
    public static final class string {
        private string() {}
        public static int app_name = 0x7f10001c;
        public static int app_subtitle = 0x7f10001d;
        public static int app_title = 0x7f10001e;
        public static int badge_failed = 0x7f100021;
        public static int badge_pending = 0x7f100022;
        public static int badge_success = 0x7f100023;
        public static int btn_check_status = 0x7f10002a;
        public static int btn_clear_log = 0x7f10002b;
        public static int btn_generate_qr = 0x7f10002c;
        public static int btn_test_connection = 0x7f10002d;
        public static int hint_amount = 0x7f100040;
        public static int hint_invoice_id = 0x7f100041;
        public static int hint_ip = 0x7f100042;
        public static int hint_port = 0x7f100043;
        public static int label_amount = 0x7f100046;
        public static int label_bank_rrn = 0x7f100047;
        public static int label_invoice_id = 0x7f100048;
        public static int label_invoice_id_check = 0x7f100049;
        public static int label_ip = 0x7f10004a;
        public static int label_payer_name = 0x7f10004b;
        public static int label_payer_vpa = 0x7f10004c;
        public static int label_port = 0x7f10004d;
        public static int label_txn_date = 0x7f10004e;
        public static int section_connection = 0x7f1000c5;
        public static int section_generate_qr = 0x7f1000c6;
        public static int section_invoice_status = 0x7f1000c7;
        public static int section_log = 0x7f1000c8;
        public static int status_connected = 0x7f1000cc;
        public static int status_failed = 0x7f1000cd;
        public static int status_not_tested = 0x7f1000ce;
        public static int toggle_auto_poll_off = 0x7f1000cf;
        public static int toggle_auto_poll_on = 0x7f1000d0;
    }
    public static final class style {
        private style() {}
        public static int EditTextStyle = 0x7f110122;
        public static int Theme_AuisyTesterApp = 0x7f110222;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;
    }
    public static final class color {
        private color() {}
        public static int bg_dark = 0x7f050022;
        public static int card_bg = 0x7f05002d;
        public static int card_border = 0x7f05002e;
        public static int accent_red = 0x7f05001b;
        public static int success_green = 0x7f050306;
        public static int fail_red = 0x7f05005f;
        public static int pending_yellow = 0x7f0502f7;
        public static int text_primary = 0x7f05030d;
        public static int text_secondary = 0x7f05030e;
        public static int white = 0x7f050311;
        public static int log_ok = 0x7f050066;
        public static int log_error = 0x7f050064;
        public static int log_info = 0x7f050065;
    }
}
