/*
 * Records which kind of view was clicked as a trigger source on the parent video view's b_3, then
 * calls one of two static MBridgeVideoView helpers depending on the reward template mode.
 */
package com.mbridge.msdk.video.module;

import android.view.View;
import android.widget.TextView;

import com.mbridge.msdk.widget.a_2;

final class PlayClickListener extends a_2 {
    final MBridgeVideoView$12 parent;

    PlayClickListener(MBridgeVideoView$12 outerListener) {
        this.parent = outerListener;
    }

    @Override
    protected final void onNoDoubleClick(View view) {
        // A TextView click sets source 1; any other view, including a null view, sets source 2.
        if ((view instanceof TextView)) {
            this.parent.videoView.b_3.setTriggerClickSource(1);
        } else {
            this.parent.videoView.b_3.setTriggerClickSource(2);
        }
        // A null template mode is treated like any mode other than 902, so only mode 902 takes the
        // else branch.
        if (this.parent.videoView.b_3.getRewardTemplateMode() == null || this.parent.videoView.b_3.getRewardTemplateMode().f() != 902) {
            MBridgeVideoView.access$21500(this.parent.videoView, "video_play_click");
        } else {
            MBridgeVideoView.access$21400(this.parent.videoView);
        }
    }
}
