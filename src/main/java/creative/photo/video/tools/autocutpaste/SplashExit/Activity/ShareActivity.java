package creative.photo.video.tools.autocutpaste.SplashExit.Activity;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written.
public class ShareActivity extends AppCompatActivity {
}
