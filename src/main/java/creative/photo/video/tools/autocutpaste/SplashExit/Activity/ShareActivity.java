package creative.photo.video.tools.autocutpaste.SplashExit.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import creative.photo.video.tools.autocutpaste.R;
import creative.photo.video.tools.autocutpaste.SplashExit.global.Globals;

import java.io.File;

/**
 * Shows the image that the editor saved last, at Globals.url, with a share and a back button.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        final File file = new File(Globals.url);
        ((ImageView) findViewById(R.id.iv_share_image)).setImageURI(Uri.parse(Globals.url));

        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file goes to whichever app the user picks in the chooser.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                startActivity(Intent.createChooser(share, "Share Image using"));
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
