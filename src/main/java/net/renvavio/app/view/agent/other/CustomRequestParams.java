package net.renvavio.app.view.agent.other;

import android.graphics.Bitmap;

import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

import net.renvavio.app.Constants;
import net.renvavio.app.view.agent.model.BaseModel;
import net.renvavio.app.view.agent.model.Id;

public class CustomRequestParams extends RequestParams {

	/**
	 * Puts each @Id field of the model under its field name; a null field is left out.
	 */
	public void putAllIdAnno(BaseModel model) {
		for (Field f : model.getClass().getDeclaredFields()) {
			if (f.isAnnotationPresent(Id.class)) {
				try {
					f.setAccessible(true);
					Object value = f.get(model);
					if (value != null) {
						put(f.getName(), value.toString());
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/**
	 * Sends the bitmap as a JPEG file, scaled down to fit UploadMaxWidth x UploadMaxHeight.
	 */
	public void putBitmap(String name, Bitmap bitmap) {
		float scale = Math.min(1f, Math.min((float) Constants.Config.UploadMaxWidth / bitmap.getWidth(),
				(float) Constants.Config.UploadMaxHeight / bitmap.getHeight()));
		if (scale < 1f) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		put(name, new ByteArrayInputStream(out.toByteArray()), name + ".jpg", "image/jpeg");
	}
}
