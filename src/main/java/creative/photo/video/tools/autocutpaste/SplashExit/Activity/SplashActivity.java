package creative.photo.video.tools.autocutpaste.SplashExit.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import creative.photo.video.tools.autocutpaste.Activity.ImageEdit;
import creative.photo.video.tools.autocutpaste.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * The start screen. Start picks a photo from the gallery and opens the editor with it, My Creation
 * opens the saved images, and back asks through ExitActivity whether to leave the app.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * The picked photo, which ImageEdit shows as the movable image.
     */
    public static Bitmap bitmap;
    private static final int PICK_IMAGE = 1;
    private static final int EXIT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        findViewById(R.id.btnMyCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, MyCreationActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(this, ExitActivity.class), EXIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a No on the exit screen leaves this screen as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == EXIT) {
            finish();
            return;
        }
        // The picked image is decoded from its stream, which works for content and file addresses.
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            startActivity(new Intent(this, ImageEdit.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
