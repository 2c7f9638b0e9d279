/*
 * Runs a timed leg workout whose length comes from the static time.n set by the chooser screen.
 * One CountDownTimer shows the minutes and seconds left in the session, and a second one repeats a
 * 30-second exercise countdown. A background task rings a bell and swaps the window background
 * about every 30 seconds. When the session timer or the bell task finishes, it stops the other and
 * starts fin.
 */
package workout.women.leg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ironsource.mobilcore.MobileCore;

public class tester extends Activity{

    private TextView timer;
    private TextView total;
    int t =0;
    int[]drawables={R.drawable.g8,R.drawable.g7};
    View view;
    MediaPlayer mysound;
    Button pause;
    CountDownTimer session, exercise;
    change bellTask;
    /**
     * Background images for n = 5; the bell loop reads indexes 1 to 9. The list for n = 7 is read
     * up to index 13, and the list for n = 9 up to index 17, which is the last entry of each.
     */
    int[] ezshort={R.drawable.leg1,R.drawable.leg2,R.drawable.leg3,R.drawable.leg4,R.drawable.leg5,R.drawable.leg6,R.drawable.leg7,R.drawable.leg8,R.drawable.leg9,R.drawable.leg10};
    int[] ezten={R.drawable.leg15,R.drawable.leg14,R.drawable.leg13,R.drawable.leg12,R.drawable.leg11,R.drawable.leg10,R.drawable.leg9,R.drawable.leg8,R.drawable.leg7,R.drawable.leg6,R.drawable.leg5,R.drawable.leg4,R.drawable.leg3,R.drawable.leg2};
    int[] ezfif={R.drawable.leg2,R.drawable.leg4,R.drawable.leg6,R.drawable.leg8,R.drawable.leg10,R.drawable.leg12,R.drawable.leg14,R.drawable.leg15,R.drawable.leg13,R.drawable.leg11,R.drawable.leg9,R.drawable.leg7,R.drawable.leg5,R.drawable.leg3,R.drawable.leg1,R.drawable.leg8,R.drawable.leg11,R.drawable.leg9};

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.test);

        MobileCore.init(this, "YOUR_MOBILECORE_DEVELOPER_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.ALL_UNITS);

        // Rings the bell and switches the exercise image every 30 seconds in the background
        if(time.n !=0 ){
            bellTask= new change();
            bellTask.execute();


        }

        view = this.getWindow().getDecorView();
        view.setKeepScreenOn(true);
        view.setBackgroundResource(R.drawable.leg7);



        timer = findViewById(R.id.textView1);
        total = findViewById(R.id.tvtot);
        // Session minutes: an n of 5, 7 or 9 keeps its value, and any other value falls back to 9.
        int timpick=9;
        switch(time.n){
            case 5:
                timpick=5;
                break;
            case 7:
                timpick=7;
                break;
            case 9:
                timpick=9;
                break;
        }

        // For 7 minutes this is 7 * 60000 = 420000 ms, counted down in 1000 ms ticks.
        final int timeMillis=timpick*60000;
        final Intent next = new Intent(tester.this, fin.class);
        session = new CountDownTimer(timeMillis, 1000){

            @Override
            public void onTick(long millisUntilFinished){


                total.setTextColor(Color.GREEN);
                total.setTextSize(39);

                // Both parts use long division, so Math.round has nothing to round; with 425000 ms
                // left the text is 7:5, since seconds are not padded.
                total.setText(Math.round(millisUntilFinished/60000)+":"+Math.round( (millisUntilFinished%60000)/1000) );



            }

            @Override
            public void onFinish(){
                // This timer or the bell task, whichever ends first, opens fin and stops the other.
                if(bellTask!=null) bellTask.cancel(false);
                // exercise is assigned after this timer starts, but onFinish runs on the main
                // thread after onCreate returns, so the field is set by then.
                exercise.cancel();
                startActivity(next);
            }
        }.start();





        exercise = new CountDownTimer(30000,1000){


            @Override
            public void onFinish(){

                // Calling start() again from onFinish makes the 30-second countdown repeat until
                // the session ends or the activity is destroyed.
                start();

            }

            @Override
            public void onTick(long millisUntilFinished){



                timer.setTextSize(125);
                timer.setTextColor(Color.BLUE);

                // Concatenating with an empty string turns the long into text; with 15500 ms left
                // it shows 15.
                timer.setText(""+millisUntilFinished/1000);




            }
        }.start();

    }



    @Override
    public void onBackPressed() {

        super.onBackPressed();

        MobileCore.showInterstitial(this, null);


        // Ends the whole process rather than just this activity, right after the interstitial is
        // requested.
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        session.cancel();
        exercise.cancel();
        if(bellTask!=null) bellTask.cancel(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rings the bell, sleeps about 30 seconds and then has the UI thread change the background,
     * repeating timpick * 2 - 1 times.
     */
    public class change extends AsyncTask<Void, Void, Void> {
        tester tt = new tester();





        @Override
        protected Void doInBackground(Void... arg0) {
            mysound=MediaPlayer.create(tester.this,R.raw.desk_bell);




            int timpick=9;
            switch(time.n){
                case 5:
                    timpick=5;
                    break;
                case 7:
                    timpick=7;
                    break;
                case 9:
                    timpick=9;
                    break;
            }
            int p = 1;
            // For 5 minutes this runs p = 1 to 9: nine rings about 29.9 s apart, roughly 269 s in
            // all, so it normally ends before the 300 s session timer.
            for(p =1; p<timpick*2; p++){
                // The final copy lets the Runnable below capture this pass's value of p.
                final int index=p;

                try {






                    mysound.start();







                    // This sleep sets the spacing between image changes; an interrupt is only
                    // printed and the loop goes on.
                    Thread.sleep(29900);


                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Views may only be changed on the UI thread, so the background swap is posted
                // there instead of being done on this worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        switch(time.n){

                            case 5:
                                view.setBackgroundResource(ezshort[index]);
                                break;
                            case 7:
                                view.setBackgroundResource(ezten[index]);
                                break;
                            case 9:
                                view.setBackgroundResource(ezfif[index]);
                                break;
                            default:
                                view.setBackgroundResource(ezshort[index]);
                                break;
                        }


                    }
                });




            }
            mysound.release();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Stops both timers so that the session's own onFinish does not open fin again.
            session.cancel();
            exercise.cancel();
            Intent next = new Intent(tester.this, fin.class);
            startActivity(next);





        }

    }

}
