/*
 * Broadcast receiver for a HomeFragment whose kind, fixed at construction, picks which broadcasts
 * it handles. Kind 0 refreshes the notification badge on an inbox-changed action, and kind 1
 * refreshes partner status on a presence-changed action. Any other kind follows the ring started
 * and stopped actions and updates the fragment's ring message, progress bar and button. Unmatched
 * or missing actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallerio.honeypair.R;

import java.util.Objects;

public final class RingStateReceiver extends BroadcastReceiver {
   public final int kind;
   public final HomeFragment owner;

   public RingStateReceiver(HomeFragment homeFragment, int kind) {
      super();
      this.kind = kind;
      this.owner = homeFragment;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      int kind = this.kind;
      int hashCode;
      String action = null;
      HomeFragment fragment = this.owner;
      switch (kind) {
         case 0:
            // A null intent gives a null action, which fails the comparison, so the method
            // returns.
            action = intent != null ? intent.getAction() : null;
            if (!Objects.equals(action, "com.dallerio.honeypair.NOTIFICATION_INBOX_CHANGED")) {
               return;
            }
            // Refreshes run only while the fragment is added; a broadcast that arrives after the
            // fragment is detached is dropped.
            if (fragment.isAdded()) {
               fragment.refreshNotifyBadge();
            }
            break;
         case 1:
            action = intent == null ? null : intent.getAction();
            if (!Objects.equals(action, "com.dallerio.honeypair.PARTNER_PRESENCE_CHANGED")) {
               return;
            }

            if (fragment.isAdded()) {
               fragment.refreshPartnerStatus();
            }
            break;
         default:
            if (intent != null) {
               action = intent.getAction();
            }

            if (action != null) {
               // The hash only narrows the case; each branch still confirms the full action string
               // with equals.
               hashCode = action.hashCode();
               switch (hashCode) {
                  case 593543029: {
                     if (action.equals("com.dallerio.honeypair.action.PARTNER_RING_STARTED")) {
                        String ringId = intent.getStringExtra("ring_id");
                        // A missing ring_id becomes empty, which the check below treats as blank.
                        if(ringId == null)
                           ringId = "";
                        // Applies only while the fragment has a ring target and the broadcast
                        // carries either no id or that same id: with target x, an empty id or x
                        // updates the message, and id y is ignored.
                        if (!TextChecks.isBlank(fragment.ringTargetId) && (TextChecks.isBlank(ringId) || ringId.equals(fragment.ringTargetId))) {
                           TextView ringMessage = fragment.ringMessage;
                           if (ringMessage != null) {
                              // The message view's style is cleared through clearButtonStyle
                              // before its new text is set.
                              fragment.clearButtonStyle(ringMessage);
                              ringMessage.setText(fragment.localize("Partner's phone is ringing now! \ud83d\udd14", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8\u09c7 \u098f\u0996\u09a8 \u09b0\u09bf\u0982 \u09ac\u09be\u099c\u099b\u09c7! \ud83d\udd14"));
                           }
                        }
                     }
                     break;
                  }
                  case 606408897: {
                     if (action.equals("com.dallerio.honeypair.action.PARTNER_RING_STOPPED")) {
                        String ringId = intent.getStringExtra("ring_id");
                        if (ringId == null) {
                           ringId = "";
                        }

                        // A missing stop_reason becomes empty, so it takes the non-timeout branch.
                        String stopReason = intent.getStringExtra("stop_reason");
                        if (stopReason == null) {
                           stopReason = "";
                        }


                        if (!TextChecks.isBlank(fragment.ringTargetId) && (TextChecks.isBlank(ringId) || ringId.equals(fragment.ringTargetId))) {
                           // A timeout resets through resetRingState; every other reason, the
                           // empty one included, resets inline below and shows a red warning
                           // message.
                           if (stopReason.equals("timeout")) {
                              if (stopReason.equals("timeout")) {
                                 action = fragment.localize("Ring ended on your partner's phone.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0\u09c7\u09b0 \u09ab\u09cb\u09a8\u09c7 \u09b0\u09bf\u0982 \u09b6\u09c7\u09b7 \u09b9\u09df\u09c7\u099b\u09c7\u0964");
                              } else {
                                 action = fragment.localize("Partner stopped ringing.", "\u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c7\u099b\u09c7\u09a8\u0964");
                              }

                              fragment.resetRingState(fragment.ringMessage, fragment.ringBar, fragment.ringButton, action);
                           } else {
                              TextView  ringMessage = fragment.ringMessage;
                              ProgressBar ringBar1 = fragment.ringBar;
                              TextView ringButton = fragment.ringButton;
                              String localRingMessage = fragment.localize("Your partner stopped the ring.", "\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09be\u09b0\u09cd\u099f\u09a8\u09be\u09b0 \u09b0\u09bf\u0982 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c7\u099b\u09c7\u09a8\u0964");
                              // Clearing the target makes later ring broadcasts fail the target
                              // check above until a new target is set.
                              fragment.ringTargetId = "";
                              fragment.ringStartTime = 0L;
                              // Restores the ring duration to 300000 ms, which is five minutes.
                              fragment.ringDurationMillis = 300000L;
                              fragment.ringRequestPending = false;
                              fragment.cancelRingTick();
                              // Each view is null-checked on its own, because the fragment may
                              // hold none of them.
                              if (ringBar1 != null) {
                                 ringBar1.setProgress(0);
                              }

                              if (ringBar1 != null) {
                                 // Gone, the bar takes no layout space.
                                 ringBar1.setVisibility(View.GONE);
                              }

                              if (ringButton != null) {
                                 // The button becomes usable again, fully opaque and labelled for
                                 // another ring.
                                 ringButton.setEnabled(true);
                              }

                              if (ringButton != null) {
                                 ringButton.setAlpha(1.0F);
                              }

                              if (ringButton != null) {
                                 ringButton.setText(fragment.localize("Ring again", "\u0986\u09ac\u09be\u09b0 \u09b0\u09bf\u0982 \u09a6\u09bf\u09a8"));
                              }

                              if (ringMessage != null) {
                                 ringMessage.setBackground(ringMessage.getResources().getDrawable(R.drawable.bg_chip_danger));
                                 // Sets padding of 12 dp horizontally and 8 dp vertically,
                                 // converted to pixels by dpToPx.
                                 ringMessage.setPadding(fragment.dpToPx(12), fragment.dpToPx(8), fragment.dpToPx(12), fragment.dpToPx(8));
                                 ringMessage.setTextColor(Color.parseColor("#D32F2F"));
                                 ringMessage.setText(localRingMessage);
                              }
                           }
                        }
                     }
                     break;
                  }
               }
            }
            break;
      }

   }
}
