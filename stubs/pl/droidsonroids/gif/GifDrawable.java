// Stand-in for the GIF library's drawable (stubs/): the served library's native part does not
// load here, so this shows the asset's first frame as a still picture.
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(AssetManager assets, String assetName) throws IOException {
        super(null, BitmapFactory.decodeStream(assets.open(assetName)));
    }
}
