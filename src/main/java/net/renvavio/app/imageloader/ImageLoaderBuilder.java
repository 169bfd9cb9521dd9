/*
 * Sets up a Universal Image Loader instance. build fills one configuration builder with the
 * default display options, a FixedImageDownloader, an LRU-limited memory cache, an MD5-named disk
 * cache and thread settings, then passes the result to init. The constructor keeps only the
 * application context, so the configuration holds no reference to the caller's context. The static
 * createDisplayImageOptions methods return builders rather than finished options, so callers can
 * adjust them before calling build(). The no-argument form draws images with rounded corners.
 */
package net.renvavio.app.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import net.renvavio.app.Constants;
import net.renvavio.app.R;

public class ImageLoaderBuilder {
	private final Context context;

	public ImageLoaderBuilder(Context context) {
		this.context = context.getApplicationContext();
	}

	public void build(ImageLoader imageloader) {
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
		// Every display call that passes no options of its own gets these: a default drawable,
		// both caches, and rounded corners.
		configBuilder.defaultDisplayImageOptions(createDisplayImageOptions().build());
		configBuilder.denyCacheImageMultipleSizesInMemory(); // 内存中不缓存多个尺寸图像
		configBuilder.imageDownloader(new FixedImageDownloader(context)); // 设置网络下载实现
		ConfigMemoryCache(configBuilder); // 配置内存缓存
		ConfigDiscCache(configBuilder); // 配置硬盘缓存
		ConfigThreadPool(configBuilder); // 配置线程池

		// This must be the last step, because the configuration is built from whatever
		// configBuilder holds at this point.
		imageloader.init(configBuilder.build());
	}

	private void ConfigMemoryCache(ImageLoaderConfiguration.Builder configBuilder) {
		// The least recently used bitmaps are evicted first.
		MemoryCache memoryCache = new LRULimitedMemoryCache(Constants.Config.ImageMemoryCacheSize);
		// The size limit comes from Constants.Config.ImageMemoryCacheSize.
		configBuilder.memoryCache(memoryCache);
	}

	private void ConfigDiscCache(ImageLoaderConfiguration.Builder configBuilder) {
		FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
		// Each file is named with an MD5 hash of its image URI.
		DiskCache diskCache = DefaultConfigurationFactory.createDiskCache(context, fileNameGenerator,
				Constants.Config.ImageDiskcacheSize, Constants.Config.ImageDiskcacheCount);
		configBuilder.discCache(diskCache);
	}

	private void ConfigThreadPool(ImageLoaderConfiguration.Builder configBuilder) {
		configBuilder.threadPriority(Constants.Config.ImageThreadPriority);
		configBuilder.threadPoolSize(Constants.Config.ImageDownloadThreadCount);
		// LIFO starts the most recently queued task first, so the images requested last begin
		// loading before older queued ones.
		configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
	}

	/**
	 * The stub, empty-URI and failure states all show the same default drawable. Memory and disk
	 * caching are both on, and the given displayer decides how the loaded bitmap is drawn.
	 */
	public static DisplayImageOptions.Builder createDisplayImageOptions(BitmapDisplayer displayer) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showStubImage(R.drawable.imageloaderdefault);
		builder.showImageForEmptyUri(R.drawable.imageloaderdefault);
		builder.showImageOnFail(R.drawable.imageloaderdefault);
		builder.cacheInMemory(true);
		builder.cacheOnDisc(true);
		builder.displayer(displayer);
		return builder;
	}

	public static DisplayImageOptions.Builder createDisplayImageOptions() {
		// The 5 is the corner radius in pixels given to RoundedBitmapDisplayer.
		return createDisplayImageOptions(new RoundedBitmapDisplayer(5));
	}

}
