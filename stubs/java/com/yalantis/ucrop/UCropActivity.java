// Stand-in for uCrop's crop screen (see UCrop): no gestures; it cuts the largest centred part of
// the image that has the asked aspect ratio, scales it down to the asked maximum size, writes it
// as a JPEG to the output Uri and finishes with RESULT_OK (RESULT_CANCELED when the image can't
// be read or written).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream in = getContentResolver().openInputStream((Uri) request.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            Bitmap image = BitmapFactory.decodeStream(in);
            float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, image.getWidth());
            float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, image.getHeight());
            int width = Math.min(image.getWidth(), Math.round(image.getHeight() * ratioX / ratioY));
            int height = Math.min(image.getHeight(), Math.round(image.getWidth() * ratioY / ratioX));
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
            float scale = Math.min(1f, Math.min(request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, width) / (float) width,
                    request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, height) / (float) height));
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
