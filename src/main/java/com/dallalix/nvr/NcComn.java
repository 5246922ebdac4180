/*
 * Helpers around the NcSdk library: byte-to-number conversion, timestamps in a fixed Chinese
 * locale, SDK start-up, and frame capture. Each capture method asks NcSdk.NVR_GetFrame for a YUV
 * frame, converts it with decodeYUV420SP into ARGB ints, builds an RGB_565 Bitmap and writes it to
 * a file named by Constant.getFileNameForTime.
 */
package com.dallalix.nvr;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.dallalix.util.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class NcComn {
	String m_strDvc1;

	public long Byte2Long(byte[] achByte){
		long alBytea0 =  achByte[3]<<24;
		long alBytea1 =  achByte[2]<<16;
		long alBytea2 =  achByte[1]<<8;
		long alBytea3 =  achByte[0];
		//极易出错
	    return alBytea0|alBytea1|alBytea2|alBytea3;
	  }
	
	public long Byte22Long(byte[] achByte)
	  {
		// Little-endian, with achByte[0] as the lowest byte; each mask drops the sign bits a
		// negative byte would spread, so {-1,0,0,0} gives 255 and the result stays in 0 to
		// 0xFFFFFFFF.
		long alBytea0 = ((long)achByte[3]<<24) & 0xFF000000L;
		  long alBytea1 = achByte[2]<<16 & 0x00FF0000;
		 long alBytea2 = achByte[1]<<8 & 0x0000FF00;
		 long alBytea3 = achByte[0]<<0 & 0x000000FF;
	    return alBytea0|alBytea1|alBytea2|alBytea3;
	  }
	 public long Byte2Short(byte[] achByte)
	  {
	    // Big-endian, with achByte[0] as the high byte: {1,2} gives 258, always within 0 to 65535.
	    return (achByte[0] & 0xFF) << 8 | (achByte[1] & 0xFF);
	  } 

	 public final static String getNow() {
			return DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
					DateFormat.MEDIUM, getLocale()).format(new Date());
		}
	 /**
		 * 返回当前长格式时间
		 */
		public final static String getNowLong() {
			return DateFormat.getDateTimeInstance(DateFormat.LONG,
					DateFormat.LONG, getLocale()).format(new Date());
		}
	
		public final static String getNowNano() {
			// The text has only millisecond precision, since it comes from currentTimeMillis.
			return new Timestamp(System.currentTimeMillis()).toString();
		}
	 
		private static Locale getLocale() {
			return Locale.CHINESE;
		}
	   //开始解码库    
      public static void StartNcSdk(Context cCtx){
  		// The context goes to NcSdk before any other SDK call, and the version results are
  		// discarded.
  		NcSdk.SetMainCtx(cCtx);  	
    	NcSdk.NVR_GetSDKVersion();
    	NcSdk.NVR_GetNvrVer(1);
    	NcSdk.NVR_Init((short)21000,(short)16100,true); 
    }
     
 	
		 public static void TestNVR_GetBmpFrame() {
				//获取H264的CIF
				int iwidth = 352;
				int iheight = 288;
				// After NVR_GetFrame, sizes are read back from this array rather than from iwidth
				// and iheight.
				int[] naWidthHeight = new int[] { iwidth, iheight };
				// A 4:2:0 frame is luma plus half again for chroma: 352*288*3/2 = 152064 bytes.
				byte[] bFrameBuf = new byte[iwidth * iheight * 3/2];		

				boolean bRet = NcSdk.NVR_GetFrame(naWidthHeight, bFrameBuf);
	            
				Log.i("NcComn",
						"********SnapShot Photo:" + naWidthHeight[0] + "x"
								+ naWidthHeight[1]);
				
				if (bRet) {
					int bRgbBufInt[] = new int[naWidthHeight[0] * naWidthHeight[1]];
					decodeYUV420SP(bRgbBufInt, bFrameBuf, naWidthHeight[0], naWidthHeight[1]);
					Log.i("NcComn", "w-" + naWidthHeight[0] + "xh-"
							+ naWidthHeight[1]);
					Bitmap bitmap = Bitmap.createBitmap(bRgbBufInt,
							naWidthHeight[0], naWidthHeight[1],
							Bitmap.Config.RGB_565);

					if (bitmap != null) {
						String strFileName = Constant.getFileNameForTime(".jpg");
						File file = new File(strFileName);
						FileOutputStream fos;
						try {
							fos = new FileOutputStream(file);
							// PNG data goes into the name ending in .jpg, and any exception is
							// dropped.
							bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
							fos.close();
						} catch (Exception e) {
						}
					}
				}
				
			}
			public static int[] byte2int(byte[] src) {  
			    int value;    
			    // Four bytes per int, little-endian, and 1 to 3 leftover bytes are ignored; for
			    // example, {1,0,0,0,-1,-1,-1,-1} gives {1,-1}.
			    int dstLength = src.length >>> 2;
			    int[] dst = new int[dstLength];  
			     
			    for (int i = 0; i < dstLength; i++) {  
			        int j = i << 2;  
			        value = 0;  
			        value |= (src[j++] & 0xff) << 0;  
			        value |= (src[j++] & 0xff) << 8;  
			        value |= (src[j++] & 0xff) << 16; 
			        value |= (src[j++] & 0xff) << 24;  
			        dst[i] = value;  
			    }  
			    return dst;  
			}
			public static boolean TestNVR_GetYUVFrame() {
				//获取YUV的720P
				int iwidth = Constant.PLAY_720P_WIDTH;
				int iheight = Constant.PLAY_720P_HEIGHT;
				int[] naWidthHeight = new int[] { iwidth, iheight };
				byte[] bFrameBuf = new byte[iwidth * iheight * 3/2];
				boolean bRet = NcSdk.NVR_GetFrame(naWidthHeight, bFrameBuf);
				
				// Returns false if fetching, bitmap creation or writing fails, and true otherwise.
				if (!bRet) {
					return false;
				}
		
				byte bRgbBuf[] = new byte[naWidthHeight[0] * naWidthHeight[1] * 3];
				int bRgbBufInt[] =new int[naWidthHeight[0]*naWidthHeight[1]];
				decodeYUV420SP(bRgbBufInt,bFrameBuf, naWidthHeight[0], naWidthHeight[1]);
				
				Bitmap bitmap = Bitmap.createBitmap(bRgbBufInt, naWidthHeight[0], naWidthHeight[1],Bitmap.Config.RGB_565);
				
				if (bitmap != null) {
					String strFileName = Constant.getFileNameForTime(".jpg");
					File file = new File(strFileName);
					FileOutputStream fos;
					try {
						fos = new FileOutputStream(file);
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
						fos.close();
					} catch (Exception e) {
						bRet = false;
					}
				}else{
					bRet=false;
				}
				return bRet;
				
			}

		static public void decodeYUV420SP(int[] rgba, byte[] yuv420sp, int width,
			int height) {

		final int frameSize = width * height;
		
		for (int j = 0, yp = 0; j < height; j++) {
			// Planar layout: the U plane starts at frameSize and the V plane at frameSize +
			// frameSize/4; rows 2k and 2k+1 share chroma row k.
			int uvp = frameSize + (j >> 1) * (width >> 1), u = 0, v = 0;
			int uvp2 = frameSize + (frameSize >> 2) + (j >> 1) * (width >> 1);

			for (int i = 0; i < width; i++, yp++) {
				int y = (0xff & yuv420sp[yp]) - 16;
				if (y < 0)
					y = 0;
				// U and V are read on even columns only, so each chroma sample covers two pixels
				// across.
				if ((i & 1) == 0) {
					u = (0xff & yuv420sp[uvp++]) - 128;
					v = (0xff & yuv420sp[uvp2++]) - 128;

				}

				// Values are 18-bit fixed point clamped to 0 to 262143, and the shifts keep bits
				// 10 to 17. For example, Y=235 with U=V=128 gives y=219, each channel 261048, and
				// 261048>>10 = 254.
				int y1192 = 1192 * y;
				int r = (y1192 + 1634 * v);
				int g = (y1192 - 833 * v - 400 * u);
				int b = (y1192 + 2066 * u);

				if (r < 0)
					r = 0;
				else if (r > 262143)
					r = 262143;
				if (g < 0)
					g = 0;
				else if (g > 262143)
					g = 262143;
				if (b < 0)
					b = 0;
				else if (b > 262143)
					b = 262143;

				rgba[yp] = 0xff000000 | ((r << 6) & 0xff0000)
						| ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
			}
		}
	}
	
}
