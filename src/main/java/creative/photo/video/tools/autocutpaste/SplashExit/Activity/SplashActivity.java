package creative.photo.video.tools.autocutpaste.SplashExit.Activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written.
public class SplashActivity extends AppCompatActivity {

    public static Bitmap bitmap;
}
