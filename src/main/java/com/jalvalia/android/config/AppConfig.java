/*
 * Holds build metadata and a debug flag for the app, filled in through the nested Builder because
 * the constructor is private. The Builder creates one instance up front and each setter writes
 * straight into it. build therefore returns that same instance every time, and setters called
 * after build still change it. Fields never set stay at null, 0 or false.
 */
package com.jalvalia.android.config;

import textutils.StringBuilders;

public class AppConfig {
    private boolean isDebug = false;
    private String buildId;
    private String gitBranch;
    private String gitCommit;
    private int jenkinsBuildNumber;
    private String jobName;
    private String packageName;

    @Override
    public String toString() {
        // The summary covers build number, build id, commit, branch and job name; packageName and
        // isDebug are left out of it.
        return StringBuilders.finishWith(
                StringBuilders.startWith(" [ buildNumber: ")
                        .append(jenkinsBuildNumber)
                        .append(" : buildId:")
                        .append(buildId)
                        .append(": gitCommit: ")
                        .append(gitCommit)
                        .append(": gitBranch:")
                        .append(gitBranch)
                        .append(" :jobName: "), jobName, " ]");
    }

    private AppConfig() {
    }

    public String getBuildId() {
        return buildId;
    }

    public String getGitBranch() {
        return gitBranch;
    }

    public String getGitCommit() {
        return gitCommit;
    }

    public int getJenkinsBuildNumber() {
        return jenkinsBuildNumber;
    }

    public String getJobName() {
        return jobName;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public static class Builder {

        /**
         * Created once per Builder and shared by every setter and every build call.
         */
        private AppConfig config;

        public Builder() {
            this.config = new AppConfig();
        }

        public AppConfig build() {
            return this.config;
        }

        /**
         * Stores into packageName, so the value comes back from getPackageName rather than under
         * an authority name.
         */
        public Builder setAuthorityName(String authorityName) {
            this.config.packageName = authorityName;
            return this;
        }

        public Builder setBuildId(String buildId) {
            this.config.buildId = buildId;
            return this;
        }

        public Builder setGitBranch(String gitBranch) {
            this.config.gitBranch = gitBranch;
            return this;
        }

        public Builder setGitCommit(String gitCommit) {
            this.config.gitCommit = gitCommit;
            return this;
        }

        public Builder setIsDebug(boolean isDebug) {
            this.config.isDebug = isDebug;
            return this;
        }

        public Builder setJenkinsBuildNumber(int jenkinsBuildNumber) {
            this.config.jenkinsBuildNumber = jenkinsBuildNumber;
            return this;
        }

        public Builder setJobName(String jobName) {
            this.config.jobName = jobName;
            return this;
        }
    }
}
