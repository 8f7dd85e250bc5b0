/*
 * Counts Main's adCountdown down once per second, showing the remaining seconds on the button and
 * enabling it with an X at zero.
 */
package com.landeto.androviewbluetooth;

import android.os.Handler;
import android.widget.Button;

class CountdownRunnable implements Runnable {

   private final Handler handler;
   private final Button button;
final Main main;
  
   CountdownRunnable(Main main, Button button, Handler handler) {
      this.main = main;
        this.button = button;
   this.handler = handler;
   }
   public void run() {
   
   // Starting from 3, the label reads 2s, then 1s, then X, and rescheduling stops.
   main.adCountdown--;
   if(main.adCountdown == 0) {
   button.setText("X");
   button.setEnabled(true);
   }
   else {
   button.setText(main.adCountdown + "s");
        handler.postDelayed(this, 1000);
   }
   }
}
