package stubs.services;

/**
 * Stand-in for the third-party sign-in service (WeChat, QQ, Weibo; an outside service, not
 * rebuilt): it answers with the platform user it is given, the system property {@code auth.user} =
 * "uid,name,iconurl,sex"; without one the user cancels (null).
 */
public final class SignInService {
    private SignInService() {
    }

    public static String[] signIn(String platform) {
        if (platform == null || platform.equals("NONE")) throw new IllegalArgumentException("没有选择登录平台");
        String[] user = System.getProperty("auth.user", "").split(",", -1);
        return user.length == 4 ? user : null;
    }
}
