package buildinfo;

/** Build facts of the backend client, reported by Session.getClientVersionInfo. */
public final class BuildInfo {
    private BuildInfo() {
    }

    /** A local build has no build-server number. */
    public static final int jenkinsBuildNumber = 0;
}
