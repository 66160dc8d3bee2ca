package com.renranor.print_in;

public final class R {

    private R() {
    }

    public static final class animator {
        public static int button_state_list_anim = 2130837504;
        public static int fab_scale_animator = 2130837508;

        private animator() {
        }
    }

    public static final class anim {
        public static int bounce = 2130771980;
        public static int fade_in = 2130771997;
        public static int scale_down = 2130772014;
        public static int scale_up = 2130772015;
        public static int slide_up = 2130772016;

        private anim() {
        }
    }

    public static final class array {
        public static int copies_array = 2130903040;
        public static int orientation_array = 2130903041;
        public static int paper_size_array = 2130903042;
        public static int quality_array = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static int accent = 2131099673;
        public static int accent_gold = 2131099674;
        public static int accent_light = 2131099675;
        public static int accent_primary = 2131099678;
        public static int background = 2131099681;
        public static int background_dark = 2131099682;
        public static int background_light = 2131099685;
        public static int background_white = 2131099688;
        public static int bg_card = 2131099689;
        public static int bg_surface = 2131099690;
        public static int black = 2131099691;
        public static int border_color = 2131099692;
        public static int border_dark = 2131099693;
        public static int border_light = 2131099694;
        public static int border_medium = 2131099695;
        public static int card_background = 2131099710;
        public static int card_elevated = 2131099711;
        public static int card_stroke = 2131099712;
        public static int chip_unselected_bg = 2131099717;
        public static int chip_unselected_text = 2131099718;
        public static int colorAccent = 2131099719;
        public static int colorPrimary = 2131099720;
        public static int colorPrimaryDark = 2131099721;
        public static int colorPrimaryLight = 2131099722;
        public static int disabled = 2131099776;
        public static int divider = 2131099777;
        public static int divider_color = 2131099778;
        public static int error = 2131099779;
        public static int error_50 = 2131099780;
        public static int error_500 = 2131099781;
        public static int error_700 = 2131099782;
        public static int error_red = 2131099785;
        public static int fab_gradient_end = 2131099786;
        public static int fab_gradient_start = 2131099787;
        public static int fab_shadow = 2131099788;
        public static int gradient_end = 2131099791;
        public static int gradient_mid = 2131099792;
        public static int gradient_start = 2131099793;
        public static int gray = 2131099794;
        public static int hint_text = 2131099797;
        public static int info = 2131099798;
        public static int info_blue = 2131099799;
        public static int info_blue_dark = 2131099800;
        public static int light_gray = 2131099801;
        public static int on_error = 2131100455;
        public static int on_surface_disabled = 2131100456;
        public static int on_surface_high = 2131100457;
        public static int on_surface_low = 2131100458;
        public static int on_surface_medium = 2131100459;
        public static int overlay_dark = 2131100460;
        public static int overlay_light = 2131100461;
        public static int primary = 2131100462;
        public static int primary_100 = 2131100463;
        public static int primary_200 = 2131100464;
        public static int primary_300 = 2131100465;
        public static int primary_400 = 2131100466;
        public static int primary_50 = 2131100467;
        public static int primary_500 = 2131100468;
        public static int primary_600 = 2131100469;
        public static int primary_700 = 2131100470;
        public static int primary_800 = 2131100471;
        public static int primary_900 = 2131100472;
        public static int primary_dark = 2131100473;
        public static int primary_light = 2131100476;
        public static int primary_purple = 2131100479;
        public static int primary_purple_light = 2131100480;
        public static int primary_red_dark = 2131100481;
        public static int primary_red_light = 2131100482;
        public static int primary_text = 2131100483;
        public static int printer_offline = 2131100488;
        public static int printer_online = 2131100489;
        public static int purple_200 = 2131100490;
        public static int purple_500 = 2131100491;
        public static int purple_700 = 2131100492;
        public static int secondary_green = 2131100495;
        public static int secondary_green_dark = 2131100496;
        public static int secondary_green_light = 2131100497;
        public static int secondary_text = 2131100498;
        public static int shadow_dark = 2131100503;
        public static int shadow_light = 2131100504;
        public static int shadow_medium = 2131100505;
        public static int success = 2131100506;
        public static int successGreen = 2131100507;
        public static int success_green = 2131100508;
        public static int success_green_dark = 2131100509;
        public static int surface = 2131100510;
        public static int surface_0 = 2131100511;
        public static int surface_1 = 2131100512;
        public static int surface_2 = 2131100513;
        public static int surface_3 = 2131100514;
        public static int surface_4 = 2131100515;
        public static int surface_5 = 2131100516;
        public static int surface_elevated = 2131100517;
        public static int surface_variant = 2131100518;
        public static int teal_200 = 2131100525;
        public static int teal_700 = 2131100526;
        public static int tertiary_amber = 2131100527;
        public static int tertiary_amber_dark = 2131100528;
        public static int tertiary_amber_light = 2131100529;
        public static int textPrimary = 2131100530;
        public static int textSecondary = 2131100531;
        public static int text_disabled = 2131100532;
        public static int text_hint = 2131100533;
        public static int text_primary = 2131100534;
        public static int text_secondary = 2131100535;
        public static int text_tertiary = 2131100536;
        public static int transparent = 2131100539;
        public static int warning = 2131100540;
        public static int warning_orange = 2131100541;
        public static int warning_orange_dark = 2131100542;
        public static int white = 2131100543;

        private color() {
        }
    }

    public static final class drawable {
        public static int ad_slide_1 = 2131230840;
        public static int ad_slide_2 = 2131230841;
        public static int ad_slide_3 = 2131230842;
        public static int bg_dialog_rounded = 2131230845;
        public static int button_primary = 2131230854;
        public static int card_background = 2131230855;
        public static int circle_gradient_blur = 2131230856;
        public static int cost_background = 2131230878;
        public static int counter_bg = 2131230879;
        public static int fab_gradient_background = 2131230885;
        public static int glass_button_ripple = 2131230886;
        public static int glass_card_background = 2131230887;
        public static int glass_card_background_gold = 2131230888;
        public static int glass_premium_background = 2131230889;
        public static int glow_circle = 2131230890;
        public static int gradient_button = 2131230893;
        public static int gradient_divider = 2131230894;
        public static int gradient_icon_tint = 2131230895;
        public static int gradient_orb_blue = 2131230896;
        public static int gradient_orb_pink = 2131230897;
        public static int gradient_orb_purple = 2131230898;
        public static int gradient_overlay = 2131230899;
        public static int gradient_premium_dark = 2131230900;
        public static int gradient_primary = 2131230901;
        public static int gradient_scan_button = 2131230902;
        public static int ic_add = 2131230903;
        public static int ic_arrow_back = 2131230904;
        public static int ic_arrow_drop_down = 2131230906;
        public static int ic_arrow_forward = 2131230907;
        public static int ic_check = 2131230914;
        public static int ic_check_circle = 2131230915;
        public static int ic_circle = 2131230916;
        public static int ic_default = 2131230919;
        public static int ic_delete = 2131230920;
        public static int ic_discount = 2131230921;
        public static int ic_document = 2131230922;
        public static int ic_download = 2131230923;
        public static int ic_edit = 2131230924;
        public static int ic_expand_more = 2131230925;
        public static int ic_file = 2131230926;
        public static int ic_google = 2131230927;
        public static int ic_headset_mic = 2131230928;
        public static int ic_history = 2131230929;
        public static int ic_image = 2131230930;
        public static int ic_launcher_background = 2131230932;
        public static int ic_launcher_foreground = 2131230933;
        public static int ic_logout = 2131230934;
        public static int ic_menu = 2131230938;
        public static int ic_minus = 2131230939;
        public static int ic_notifications = 2131230944;
        public static int ic_pages = 2131230946;
        public static int ic_paper = 2131230947;
        public static int ic_payment = 2131230950;
        public static int ic_person = 2131230951;
        public static int ic_phone = 2131230952;
        public static int ic_plus = 2131230953;
        public static int ic_print = 2131230954;
        public static int ic_print_logo = 2131230955;
        public static int ic_printer = 2131230956;
        public static int ic_printer_off = 2131230957;
        public static int ic_printer_small = 2131230958;
        public static int ic_profile = 2131230959;
        public static int ic_profile_pic = 2131230960;
        public static int ic_qr_code_scanner = 2131230961;
        public static int ic_radar = 2131230962;
        public static int ic_receipt = 2131230963;
        public static int ic_refresh = 2131230964;
        public static int ic_search = 2131230965;
        public static int ic_settings = 2131230967;
        public static int ic_success = 2131230968;
        public static int ic_swap = 2131230969;
        public static int ic_update = 2131230970;
        public static int ic_upload = 2131230971;
        public static int ic_user_placeholder = 2131230972;
        public static int indicator_active = 2131230974;
        public static int indicator_inactive = 2131230975;
        public static int inner_glow_ring = 2131230976;
        public static int page_number_background = 2131231049;
        public static int particle_dot = 2131231050;
        public static int placeholder_ad = 2131231051;
        public static int printer_item_background = 2131231052;
        public static int printer_item_selected = 2131231053;
        public static int radio_button_background = 2131231054;
        public static int radio_group_background = 2131231055;
        public static int rounded_background = 2131231056;
        public static int rounded_background_success = 2131231057;
        public static int rounded_background_translucent = 2131231058;
        public static int spinner_background = 2131231059;
        public static int splash_gradient = 2131231060;
        public static int version_dot = 2131231064;
        public static int whatsapp = 2131231065;

        private drawable() {
        }
    }

    public static final class font {
        public static int poppins_bold = 2131296256;
        public static int poppins_medium = 2131296257;
        public static int poppins_regular = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static int action_help = 2131361853;
        public static int action_profile = 2131361860;
        public static int action_settings = 2131361861;
        public static int adDescription = 2131361865;
        public static int adImage = 2131361866;
        public static int adSlider = 2131361867;
        public static int adTitle = 2131361868;
        public static int addMoreDocumentsButton = 2131361870;
        public static int allPagesRadio = 2131361876;
        public static int appBarLayout = 2131361883;
        public static int appLogo = 2131361884;
        public static int appName = 2131361885;
        public static int applyPromoButton = 2131361886;
        public static int backButton = 2131361894;
        public static int backgroundCircle1 = 2131361895;
        public static int backgroundCircle2 = 2131361896;
        public static int batchActionsContainer = 2131361899;
        public static int btnCancel = 2131361914;
        public static int btnLater = 2131361915;
        public static int btnOk = 2131361916;
        public static int btnPayNow = 2131361917;
        public static int btnScanAgain = 2131361918;
        public static int btnUpdate = 2131361919;
        public static int btn_remove = 2131361920;
        public static int btn_settings = 2131361921;
        public static int buttonContainer = 2131361922;
        public static int bwRadio = 2131361924;
        public static int callRefillBtn = 2131361927;
        public static int changeFileButton = 2131361938;
        public static int changePrinterButton = 2131361939;
        public static int clearAllButton = 2131361944;
        public static int colorModeChip = 2131361952;
        public static int colorModeGroup = 2131361953;
        public static int colorModeSelector = 2131361954;
        public static int colorRadio = 2131361955;
        public static int contact = 2131361959;
        public static int contactText = 2131361960;
        public static int contactUsFab = 2131361961;
        public static int continueButton = 2131361966;
        public static int continueRequirementsCard = 2131361967;
        public static int copiesChip = 2131361970;
        public static int copiesCountText = 2131361971;
        public static int copiesInput = 2131361972;
        public static int copiesSpinner = 2131361973;
        public static int copiesText = 2131361974;
        public static int costBreakdownCard = 2131361976;
        public static int customPagesEdit = 2131361981;
        public static int customPagesInput = 2131361982;
        public static int customPagesLayout = 2131361983;
        public static int customPagesRadio = 2131361984;
        public static int customPagesSection = 2131361985;
        public static int decrementCopies = 2131361993;
        public static int deleteButton = 2131361995;
        public static int deselectAllPagesButton = 2131361998;
        public static int discountText = 2131362011;
        public static int documentCostText = 2131362013;
        public static int documentCountText = 2131362014;
        public static int documentPageCount = 2131362015;
        public static int documentsRecyclerView = 2131362016;
        public static int duplexModeSelector = 2131362026;
        public static int emptyStateContainer = 2131362036;
        public static int estimatedCostText = 2131362041;
        public static int expandAllButton = 2131362043;
        public static int expandCollapseIcon = 2131362044;
        public static int fileNameText = 2131362048;
        public static int fileSelectButton = 2131362049;
        public static int fileSelectButton2 = 2131362050;
        public static int fileTypeIcon = 2131362051;
        public static int fileUploadCard = 2131362052;
        public static int googleLoginButton = 2131362072;
        public static int googleSignInBtn = 2131362073;
        public static int guestButton = 2131362079;
        public static int icon = 2131362087;
        public static int imageCountChip = 2131362094;
        public static int imagePreviewContainer = 2131362095;
        public static int imagePreviewLoadingContainer = 2131362096;
        public static int imagePreviewRecyclerView = 2131362097;
        public static int imageSelectButton = 2131362098;
        public static int imageSelectButton2 = 2131362099;
        public static int incrementCopies = 2131362102;
        public static int ivIcon = 2131362109;
        public static int landscapeRadio = 2131362113;
        public static int loadingContainer = 2131362124;
        public static int loadingOverlay = 2131362125;
        public static int loadingProgressBar = 2131362126;
        public static int loadingSubtext = 2131362127;
        public static int loadingText = 2131362128;
        public static int loginButton = 2131362129;
        public static int logoCard = 2131362130;
        public static int mainContent = 2131362132;
        public static int menuButton = 2131362158;
        public static int menu_logout = 2131362159;
        public static int notificationButton = 2131362209;
        public static int orientationGroup = 2131362230;
        public static int orientationSelector = 2131362231;
        public static int orientationSpinner = 2131362232;
        public static int otpInput = 2131362233;
        public static int pageCountChip = 2131362238;
        public static int pageNumberText = 2131362239;
        public static int pagePreviewImage = 2131362240;
        public static int pagePreviewRecyclerView = 2131362241;
        public static int pageRangeGroup = 2131362242;
        public static int pageRangeSelector = 2131362243;
        public static int paperSizeSpinner = 2131362244;
        public static int paymentWebView = 2131362253;
        public static int pdfPreviewCard = 2131362254;
        public static int phoneEditText = 2131362257;
        public static int phoneInput = 2131362258;
        public static int phoneInputLayout = 2131362259;
        public static int portraitRadio = 2131362261;
        public static int previewContainer = 2131362265;
        public static int previewImageView = 2131362266;
        public static int previewLoadingContainer = 2131362267;
        public static int previewRecyclerView = 2131362268;
        public static int previewSection = 2131362269;
        public static int pricePerPageBwImageText = 2131362270;
        public static int pricePerPageBwPdfText = 2131362271;
        public static int pricePerPageColorImageText = 2131362272;
        public static int pricePerPageColorPdfText = 2131362273;
        public static int pricePerPageText = 2131362274;
        public static int printOptionsCard = 2131362275;
        public static int printerCountText = 2131362276;
        public static int printerIcon = 2131362277;
        public static int printerNameSummary = 2131362278;
        public static int printerStatus = 2131362279;
        public static int printersListLayout = 2131362280;
        public static int printersRecyclerView = 2131362281;
        public static int privacyNotice = 2131362282;
        public static int progressBar = 2131362283;
        public static int promoCodeEdit = 2131362286;
        public static int promoCodeLayout = 2131362287;
        public static int promoStatusMessage = 2131362288;
        public static int requirementCheckIcon = 2131362293;
        public static int requirementCheckIcon2 = 2131362294;
        public static int requirementStatusText = 2131362295;
        public static int requirementStatusText2 = 2131362296;
        public static int resendText = 2131362297;
        public static int scanPrintersButton = 2131362309;
        public static int scanningLayout = 2131362310;
        public static int scanningProgress = 2131362311;
        public static int selectAllPagesButton = 2131362328;
        public static int selectedColorModeText = 2131362331;
        public static int selectedDuplexModeText = 2131362332;
        public static int selectedFileName = 2131362333;
        public static int selectedFileText = 2131362334;
        public static int selectedFileText2 = 2131362335;
        public static int selectedOrientationText = 2131362336;
        public static int selectedPageRangeText = 2131362337;
        public static int selectedPagesCount = 2131362338;
        public static int selectedPrinterLayout = 2131362339;
        public static int selectedPrinterName = 2131362340;
        public static int selectedPrinterStatus = 2131362341;
        public static int selected_image_text = 2131362342;
        public static int selected_image_text2 = 2131362343;
        public static int sendOtpBtn = 2131362345;
        public static int settingsButton = 2131362346;
        public static int sliderIndicator = 2131362357;
        public static int submitPrintButton = 2131362385;
        public static int submitRequirementsCard = 2131362386;
        public static int subtitle = 2131362388;
        public static int tagline = 2131362404;
        public static int textInputLayout = 2131362408;
        public static int text_file_details = 2131362413;
        public static int text_file_name = 2131362414;
        public static int title = 2131362425;
        public static int togglePreviewButton = 2131362429;
        public static int toolbar = 2131362430;
        public static int topAppBar = 2131362432;
        public static int totalCostText = 2131362434;
        public static int totalPagesText = 2131362435;
        public static int tvBatchSuccessMessage = 2131362445;
        public static int tvMessage = 2131362446;
        public static int tvPaymentMessage = 2131362447;
        public static int tvTitle = 2131362448;
        public static int tvUploadProgress = 2131362449;
        public static int userProfileCard = 2131362455;
        public static int userProfileImage = 2131362456;
        public static int usernameEditText = 2131362457;
        public static int usernameInputLayout = 2131362458;
        public static int verifyOtpBtn = 2131362459;
        public static int versionCard = 2131362460;
        public static int versionText = 2131362461;
        public static int welcomeSubtitle = 2131362471;
        public static int welcomeTitle = 2131362472;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_auth = 2131558428;
        public static int activity_horigontal_slider = 2131558429;
        public static int activity_login = 2131558430;
        public static int activity_otp_verify = 2131558431;
        public static int activity_paystation_webview = 2131558432;
        public static int activity_phone_login = 2131558433;
        public static int activity_preview = 2131558434;
        public static int activity_printpage = 2131558435;
        public static int activity_select = 2131558436;
        public static int activity_splash = 2131558437;
        public static int activity_test = 2131558438;
        public static int activity_test2 = 2131558439;
        public static int dialog_force_update = 2131558458;
        public static int dialog_paper_runout = 2131558459;
        public static int dialog_print_settings = 2131558460;
        public static int dialog_printer_offline = 2131558461;
        public static int item_ad_slide = 2131558464;
        public static int item_document = 2131558465;
        public static int item_document_card = 2131558466;
        public static int item_page_preview = 2131558467;
        public static int item_preview_thumbnail = 2131558468;
        public static int item_preview_thumbnail_landscape = 2131558469;
        public static int loading_overlay_layout = 2131558470;
        public static int popup_batch_success = 2131558528;
        public static int popup_payment_confirmation = 2131558529;
        public static int popup_upload_progress = 2131558530;

        private layout() {
        }
    }

    public static final class menu {
        public static int profile_menu = 2131689472;
        public static int user_menu = 2131689473;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_printin = 2131755008;
        public static int ic_printin_background = 2131755009;
        public static int ic_printin_foreground = 2131755010;
        public static int ic_printin_monochrome = 2131755011;

        private mipmap() {
        }
    }

    public static final class string {
        public static int ad_image = 2131951643;
        public static int ad_slide_image = 2131951644;
        public static int all_pages = 2131951645;
        public static int all_pages_icon = 2131951646;
        public static int app_name = 2131951650;
        public static int apply = 2131951653;
        public static int apply_promo_code = 2131951654;
        public static int available_printers = 2131951655;
        public static int black_and_white = 2131951656;
        public static int call_for_refill = 2131951663;
        public static int cancel = 2131951671;
        public static int change = 2131951672;
        public static int change_printer = 2131951673;
        public static int choose_image_file = 2131951677;
        public static int choose_pdf_file = 2131951678;
        public static int color = 2131951680;
        public static int color_mode = 2131951681;
        public static int connected_printer = 2131951700;
        public static int contact_support = 2131951701;
        public static int contact_us = 2131951702;
        public static int contact_us_for_help = 2131951703;
        public static int continue_to_document_selection = 2131951704;
        public static int continue_to_document_selection_description = 2131951705;
        public static int copies = 2131951706;
        public static int cost_breakdown = 2131951708;
        public static int cost_formula = 2131951709;
        public static int cost_icon = 2131951710;
        public static int custom_page_helper = 2131951711;
        public static int custom_page_hint = 2131951712;
        public static int custom_range = 2131951713;
        public static int custom_range_icon = 2131951714;
        public static int default_printer_name = 2131951715;
        public static int default_web_client_id = 2131951716;
        public static int disAmount = 2131951718;
        public static int discounts = 2131951719;
        public static int document_icon = 2131951720;
        public static int document_page_preview = 2131951721;
        public static int document_preview = 2131951722;
        public static int document_selection = 2131951723;
        public static int document_to_print = 2131951724;
        public static int documents = 2131951725;
        public static int enter_custom_page_range = 2131951726;
        public static int enter_promo_code = 2131951727;
        public static int enter_promo_code_field = 2131951728;
        public static int files_icon = 2131951737;
        public static int files_to_print = 2131951738;
        public static int firebase_database_url = 2131951739;
        public static int gcm_defaultSenderId = 2131951740;
        public static int generating_preview = 2131951741;
        public static int google_api_key = 2131951742;
        public static int google_app_id = 2131951743;
        public static int google_crash_reporting_api_key = 2131951744;
        public static int google_storage_bucket = 2131951745;
        public static int have_promo_code = 2131951746;
        public static int ic_arrow_forward = 2131951748;
        public static int image_count = 2131951750;
        public static int image_icon = 2131951751;
        public static int image_preview = 2131951752;
        public static int image_preview_title = 2131951753;
        public static int image_to_upload = 2131951754;
        public static int images = 2131951755;
        public static int loading = 2131951766;
        public static int loading_images = 2131951767;
        public static int menu = 2131951806;
        public static int navigate_back = 2131951869;
        public static int no_file_selected = 2131951870;
        public static int no_images_selected = 2131951871;
        public static int notifications = 2131951872;
        public static int number_of_copies = 2131951873;
        public static int one_copy = 2131951874;
        public static int orientation = 2131951875;
        public static int page_range = 2131951876;
        public static int page_thumbnail = 2131951877;
        public static int paper_runout = 2131951878;
        public static int paper_runout_icon = 2131951879;
        public static int paper_runout_message = 2131951880;
        public static int paper_size = 2131951881;
        public static int payment_icon = 2131951887;
        public static int powered_by_text = 2131951888;
        public static int preview = 2131951889;
        public static int price_per_page = 2131951890;
        public static int print_service_pro = 2131951891;
        public static int print_settings = 2131951892;
        public static int printer_icon = 2131951893;
        public static int printer_offline = 2131951894;
        public static int printer_offline_icon = 2131951895;
        public static int printer_offline_message = 2131951896;
        public static int printer_ready_online = 2131951897;
        public static int printing_to = 2131951898;
        public static int project_id = 2131951899;
        public static int promo_code_icon = 2131951900;
        public static int promo_helper_text = 2131951901;
        public static int ready_to_continue = 2131951902;
        public static int ready_to_print = 2131951903;
        public static int refresh_printers = 2131951904;
        public static int remind_later = 2131951905;
        public static int requirement_status = 2131951906;
        public static int scan_again = 2131951907;
        public static int scan_for_available_printers = 2131951908;
        public static int scan_for_printers = 2131951909;
        public static int scanning_for_printers = 2131951910;
        public static int select_document_to_continue = 2131951915;
        public static int select_file_or_image = 2131951916;
        public static int select_images = 2131951917;
        public static int select_number_of_copies = 2131951918;
        public static int select_orientation = 2131951919;
        public static int select_paper_size = 2131951920;
        public static int select_pdf_file = 2131951921;
        public static int select_printer = 2131951922;
        public static int select_printer_to_continue = 2131951923;
        public static int select_printer_to_continue2 = 2131951924;
        public static int selected = 2131951925;
        public static int selected_icon = 2131951926;
        public static int settings_icon = 2131951927;
        public static int splash_tagline = 2131951930;
        public static int submit_print_request = 2131951932;
        public static int submit_print_request_description = 2131951933;
        public static int success_icon = 2131951934;
        public static int total_cost = 2131951935;
        public static int total_pages = 2131951936;
        public static int update_icon = 2131951937;
        public static int update_message = 2131951938;
        public static int update_now = 2131951939;
        public static int update_required = 2131951940;
        public static int upload_icon = 2131951941;
        public static int user_profile_image = 2131951942;
        public static int version_text = 2131951943;
        public static int zero_cost = 2131951944;
        public static int zero_pages = 2131951945;
        public static int zero_price_per_page = 2131951946;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Print_In = 2132017786;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int file_paths = 2132148226;

        private xml() {
        }
    }
}
