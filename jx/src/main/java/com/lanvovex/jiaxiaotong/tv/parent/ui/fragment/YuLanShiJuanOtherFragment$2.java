/*
 * Receives playback events for a single AudioView or Mp3View and keeps that view and the owning
 * fragment's audio service in step. Prepared switches the view to playing, and progress moves the
 * Mp3View's bar and times. Completion and error both reset the view, rewind and stop the service,
 * clear the fragment's service field and unbind its connection.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.lanvovex.jiaxiaotong.tv.parent.service.AudioResultReceiver;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.video.AudioView;
import com.lanvovex.jiaxiaotong.tv.parent.ui.widget.video.Mp3View;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;
import com.lanvovex.jiaxiaotong.tv.parent.util.DateUtils;
import common.log.AppLogger;

class YuLanShiJuanOtherFragment$2 extends AudioResultReceiver {
   final YuLanShiJuanOtherFragment fragment;
   final View view;

   YuLanShiJuanOtherFragment$2(YuLanShiJuanOtherFragment fragment, View view) {
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   protected void onAudioPlayCompletion(MediaPlayer mp) {
      AppLogger.log("onAudioPlayCompletion");
      // Any view that is not an AudioView is cast to Mp3View, so only these two view types are
      // handled.
      if(this.view instanceof AudioView) {
         ((AudioView)this.view).showStopped();
      } else {
         Mp3View player = (Mp3View)this.view;
         player.setProgress(0);
         player.setCurrentTime("00:00");
         player.showStopped();
      }

      // Clearing the field before unbinding means the fragment's next startAudio sees no service
      // and binds a new one.
      this.fragment.audioService.seekTo(0);
      this.fragment.audioService.stopSelf();
      this.fragment.audioService = null;

      // Unbinding can throw if the connection is no longer registered; such an exception is
      // printed and playback cleanup still counts as done.
      try {
         ((Activity)this.fragment.listener).unbindService(this.fragment.serviceConnection);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   protected void onAudioPlayError(MediaPlayer mp, int framework_err, int impl_err) {
      AppLogger.log("onAudioPlayError");
      ToastUtil.show((Context)this.fragment.listener, "音频播放失败,framework_err=" + framework_err + " , impl_err=" + impl_err);
      if(this.view instanceof AudioView) {
         ((AudioView)this.view).showStopped();
      } else {
         Mp3View player = (Mp3View)this.view;
         player.setProgress(0);
         player.setCurrentTime("00:00");
         player.showStopped();
      }

      this.fragment.audioService.seekTo(0);
      this.fragment.audioService.stopSelf();
      this.fragment.audioService = null;

      try {
         ((Activity)this.fragment.listener).unbindService(this.fragment.serviceConnection);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   protected void onAudioPlayProgress(MediaPlayer mp, int position, int duration, long progress) {
      // An AudioView shows no progress; only an Mp3View gets its bar and time labels updated.
      if(this.view instanceof AudioView) {
         AudioView audioView = (AudioView)this.view;
      } else {
         Mp3View player = (Mp3View)this.view;
         // Multiplication comes before the integer division, so with a maximum of 100, position
         // 30000 and duration 120000 the bar is set to 3000000 / 120000 = 25.
         player.setProgress(player.getProgressMax() * position / duration);
         player.setCurrentTime(DateUtils.format(position));
         player.setTotalTime(DateUtils.format(duration));
      }

   }

   @Override
   protected void onAudioPlayPrepared(MediaPlayer mp) {
      AppLogger.log("onAudioPlayPrepared");
      if(this.view instanceof AudioView) {
         ((AudioView)this.view).showPlaying();
      } else {
         ((Mp3View)this.view).showPlaying();
      }

   }
}
