/*
 * Shows a finish layout and closes itself after 1.5 seconds, using a background thread that sleeps
 * and then calls finish; the finally block closes the activity even if the sleep is interrupted.
 */
package trending.corner.secretdiary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class FinishActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);

        new Thread(new FinishDelayRunnable()).start();
    }

    class FinishDelayRunnable implements Runnable
    {
        @Override
        public void run() {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                FinishActivity.this.finish();
            }
        }
    }
}
