package androidx.navigation.common;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int action = 2130903042;
        public static int argType = 2130903101;
        public static int destination = 2130903426;
        public static int enterAnim = 2130903480;
        public static int exitAnim = 2130903491;
        public static int launchSingleTop = 2130903674;
        public static int mimeType = 2130903840;
        public static int nullable = 2130903909;
        public static int popEnterAnim = 2130903952;
        public static int popExitAnim = 2130903953;
        public static int popUpTo = 2130903954;
        public static int popUpToInclusive = 2130903955;
        public static int popUpToSaveState = 2130903956;
        public static int restoreState = 2130903989;
        public static int route = 2130903995;
        public static int startDestination = 2130904061;
        public static int uri = 2130904278;

        private attr() {
        }
    }

    public static final class styleable {
        public static int[] NavAction;
        public static int[] NavArgument;
        public static int[] NavDeepLink;
        public static int[] NavGraphNavigator;
        public static int[] Navigator;
        public static int NavAction_android_id = 0;
        public static int NavAction_destination = 1;
        public static int NavAction_enterAnim = 2;
        public static int NavAction_exitAnim = 3;
        public static int NavAction_launchSingleTop = 4;
        public static int NavAction_popEnterAnim = 5;
        public static int NavAction_popExitAnim = 6;
        public static int NavAction_popUpTo = 7;
        public static int NavAction_popUpToInclusive = 8;
        public static int NavAction_popUpToSaveState = 9;
        public static int NavAction_restoreState = 10;
        public static int NavArgument_android_name = 0;
        public static int NavArgument_android_defaultValue = 1;
        public static int NavArgument_argType = 2;
        public static int NavArgument_nullable = 3;
        public static int NavDeepLink_android_autoVerify = 0;
        public static int NavDeepLink_action = 1;
        public static int NavDeepLink_mimeType = 2;
        public static int NavDeepLink_uri = 3;
        public static int NavGraphNavigator_startDestination = 0;
        public static int Navigator_android_id = 1;
        public static int Navigator_android_label = 0;
        public static int Navigator_route = 2;

        private styleable() {
        }

        static {
            int[] navActionAttrs = new int[11];
            navActionAttrs[0] = 16842960;
            navActionAttrs[1] = 2130903426;
            navActionAttrs[2] = 2130903480;
            navActionAttrs[3] = 2130903491;
            navActionAttrs[4] = 2130903674;
            navActionAttrs[5] = 2130903952;
            navActionAttrs[6] = 2130903953;
            navActionAttrs[7] = 2130903954;
            navActionAttrs[8] = 2130903955;
            navActionAttrs[9] = 2130903956;
            navActionAttrs[10] = 2130903989;
            NavAction = navActionAttrs;
            int[] navArgumentAttrs = new int[4];
            navArgumentAttrs[0] = 16842755;
            navArgumentAttrs[1] = 16843245;
            navArgumentAttrs[2] = 2130903101;
            navArgumentAttrs[3] = 2130903909;
            NavArgument = navArgumentAttrs;
            int[] navDeepLinkAttrs = new int[4];
            navDeepLinkAttrs[0] = 16844014;
            navDeepLinkAttrs[1] = 2130903042;
            navDeepLinkAttrs[2] = 2130903840;
            navDeepLinkAttrs[3] = 2130904278;
            NavDeepLink = navDeepLinkAttrs;
            NavGraphNavigator = new int[]{2130904061};
            int[] navigatorAttrs = new int[3];
            navigatorAttrs[0] = 16842753;
            navigatorAttrs[1] = 16842960;
            navigatorAttrs[2] = 2130903995;
            Navigator = navigatorAttrs;
        }
    }
}
