// Stand-in for the Mintegral SDK: the video view's state that PlayClickListener reads and the two
// actions it calls; not the real SDK.
package com.mbridge.msdk.video.module;

final class MBridgeVideoView {
    final ClickState b_3 = new ClickState();

    static void access$21500(MBridgeVideoView view, String event) {}

    static void access$21400(MBridgeVideoView view) {}

    static final class ClickState {
        private TemplateMode rewardTemplateMode;

        void setTriggerClickSource(int source) {}

        TemplateMode getRewardTemplateMode() {
            return rewardTemplateMode;
        }
    }

    static final class TemplateMode {
        private final int mode;

        TemplateMode(int mode) {
            this.mode = mode;
        }

        int f() {
            return mode;
        }
    }
}
