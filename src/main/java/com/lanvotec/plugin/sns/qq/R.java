package com.lanvotec.plugin.sns.qq;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class array {
        public static final int lanvotec_sns_umeng_qq_shareable_targets=2131099658;
    }
    public static final class drawable {
        public static final int lanvotec_sns_icon_umeng_qq_m=2130837693;
    }
    public static final class integer {
        public static final int lanvotec_sns_umeng_qq_prop_priority=2131361808;
    }
    public static final class string {
        public static final int lanvotec_sns_umeng_qq_error_app_unavailable=2131427797;
        public static final int lanvotec_sns_umeng_qq_error_description_miss_activity=2131427809;
        public static final int lanvotec_sns_umeng_qq_error_description_miss_metadata=2131427803;
        public static final int lanvotec_sns_umeng_qq_error_failureReason_miss_activity=2131427810;
        public static final int lanvotec_sns_umeng_qq_error_failureReason_miss_metadata=2131427804;
        public static final int lanvotec_sns_umeng_qq_error_install_app=2131427799;
        public static final int lanvotec_sns_umeng_qq_error_necessary_description_perssion_not_set=2131427806;
        public static final int lanvotec_sns_umeng_qq_error_necessary_perssion_not_set=2131427807;
        public static final int lanvotec_sns_umeng_qq_error_network_not_inline=2131427801;
        public static final int lanvotec_sns_umeng_qq_error_network_set=2131427802;
        public static final int lanvotec_sns_umeng_qq_error_network_unavailable=2131427800;
        public static final int lanvotec_sns_umeng_qq_error_not_install_app=2131427798;
        public static final int lanvotec_sns_umeng_qq_name=2131427795;
        public static final int lanvotec_sns_umeng_qq_param_gender_male=2131427796;
        public static final int lanvotec_sns_umeng_qq_prop_category=2131427812;
        public static final int lanvotec_sns_umeng_qq_prop_disable_features=2131427818;
        public static final int lanvotec_sns_umeng_qq_prop_name=2131427814;
        public static final int lanvotec_sns_umeng_qq_prop_region=2131427813;
        public static final int lanvotec_sns_umeng_qq_prop_sharetype_image=2131427815;
        public static final int lanvotec_sns_umeng_qq_prop_sharetype_imagepath=2131427816;
        public static final int lanvotec_sns_umeng_qq_prop_version=2131427817;
        public static final int lanvotec_sns_umeng_qq_suggestion_miss_activity=2131427811;
        public static final int lanvotec_sns_umeng_qq_suggestion_miss_metadata=2131427805;
        public static final int lanvotec_sns_umeng_qq_suggestion_set_necessary_perssion=2131427808;
        public static final int lanvotec_sns_umeng_qq_suggestion_unknow=2131427794;
    }
}
