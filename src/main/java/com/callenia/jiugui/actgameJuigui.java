/*
 * Cocos2d-x activity that connects the native game to the mobile purchase SDK. onCreate stores the
 * instance in static fields, builds the IAPListener and initialises the Purchase singleton before
 * the engine starts. The static methods buyGoods, keykeyDown and ExitGame use actInstance, so
 * onCreate must run before them. A purchase runs from buyGoods to a confirmation dialog, then
 * order, the SDK, IAPListener.onBillingFinish, and finally paySuccess or payFail. paySuccess
 * reports the item index back to native code through buyGoodsCallBack.
 */
package com.callenia.jiugui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class actgameJuigui extends  Cocos2dxActivity {
    
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	public static actgameJuigui actInstance;
	static actgameJuigui m_findmoney;
	public static  Purchase purchase;
    static{
   	 System.loadLibrary("cocos2dcpp");
    }
    
    /**
     * Indexed by goodsId, so each entry is the dialog title for one item; the two trailing empty
     * strings give blank titles for indexes 11 and 12.
     */
    static String payTips[] = { "是否0.1元购买1金币","是否2.0元购买30金币","是否3.0元购买60金币","是否4.0元购买90金币","是否5.0元购买130金币","是否6.0元购买250金币","是否8.0元购买500金币","是否10.0元购买2500金币","是否15.0元购买10000金币","是否20.0元购买50000金币","是否30.0元购买80000金币","",""};
    public static native void musicCallBack(int param);
	public static native void buyGoodsCallBack(int payType);
	
	 /**
	  * Written by buyGoods and read later by order and paySuccess, so only one pending purchase is
	  * tracked; a second buyGoods before the first finishes overwrites it.
	  */
	 int goodsId;
	String payCode;
	IAPListener mListener;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        m_findmoney = this;
        musicCallBack(-10);
        actInstance = this;
		IAPHandler iapHandler = new IAPHandler(actInstance);
		mListener = new IAPListener(actInstance, iapHandler);
		// setAppInfo runs before init; if setAppInfo throws, the error is only printed and init is
		// still attempted.
		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(APPID, APPKEY); // 设置appid和appkey
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		try {
			purchase.init(actInstance, mListener);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
        // super.onCreate runs after the billing setup, so purchase and mListener are ready before
        // the engine starts.
        super.onCreate(savedInstanceState);
        
    }

    public static void ExitGame(int value){
    	// The dialog must be built on the UI thread, so the call is posted there from whatever
    	// thread invoked ExitGame.
    	actInstance.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(actgameJuigui.getContext())
				.setTitle("是否确认退出")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						actInstance.exit();
					}
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 点击"否"不做处理
					}
				}).show();
			}
		});
    	
    	
    }
    public void exit(){
    	System.exit(0);
    }
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Asks for RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
    
    static void keykeyDown(int value)
    {
    	actgameJuigui.ExitGame(0);
    }
    
    
    static void buyGoods(int value){
    	 // Builds a three-digit code from the 1-based item number: value 4 gives "005", and value
    	 // 9 gives 10, which takes the branch below and becomes "010".
    	 String payCode = "00"+(value + 1);
  	   if((value + 1) >= 10){
  		   payCode = "0"+(value + 1);
  	   }
	   
	   actInstance.goodsId = value;
	   actInstance.payCode = payCode;
	
	   
	    actInstance.runOnUiThread(new Runnable()   
	    {   
	        @Override   
	        public void run()   
	        {         
	            actInstance.runOnUiThread(new Runnable()   
	            {   
	                @Override   
	                public void run()   
	                {         
	                    new AlertDialog.Builder(actgameJuigui.getContext())
	    				.setTitle(payTips[actInstance.goodsId])
	    				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	    					public void onClick(DialogInterface dialog, int which) {
	    						
	    			
	    						// order reads goodsId again when the button is clicked and looks
	    						// up the SDK pay code from it.
	    						actInstance.order(actInstance,actInstance.mListener);//this ,mListener是Purchase.getInstance().init(this, mListener)
					
	    					}
	    				})
	    				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	    					public void onClick(DialogInterface dialog, int which) {
	    						// 点击"取消"不做处理
	    					}
	    				}).show();
	                }   
	            });   
	        }   
	    });   
	
    }
	
	
		/*按照相应的支付代码返回相应的计费代码。*/
		public String getMMcode(int value){
			String mmcode = "YOUR_PAYCODE_01";
			// Item indexes 0 to 10 map to their own codes; any other index, including negatives
			// and 11 or 12, falls back to the first code.
			switch(value){
			case 0:
				mmcode = "YOUR_PAYCODE_01";
				break;
			case 1:
				mmcode = "YOUR_PAYCODE_02";
				break;
			case 2:
				mmcode = "YOUR_PAYCODE_03";
				break;
			case 3:
				mmcode = "YOUR_PAYCODE_04";
				break;
			case 4:
				mmcode = "YOUR_PAYCODE_05";
				break;
			case 5:
				mmcode = "YOUR_PAYCODE_06";
				break;
			case 6:
				mmcode = "YOUR_PAYCODE_07";
				break;
			case 7:
				mmcode = "YOUR_PAYCODE_08";
				break;
			case 8:
				mmcode = "YOUR_PAYCODE_09";
				break;
			case 9:
				mmcode = "YOUR_PAYCODE_10";
				break;
			case 10:
				mmcode = "YOUR_PAYCODE_11";
				break;
			default:
				mmcode = "YOUR_PAYCODE_01";
				break;
			}
			return mmcode;
		}
		
		
		
		/**
		 * 支付成功回调，可以增加业务逻辑，可选
		 */
		public void paySuccess(){
    		// queueEvent runs the native callback on the GL renderer thread instead of the thread
    		// that delivered the billing result.
    		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
	            @Override
	            public void run() {
	            	buyGoodsCallBack(actInstance.goodsId);
	            }
	        });
		}
			
		/**
		 * 支付失败回调，可以增加业务逻辑，可选
		 */
		public void payFail(){
    		String paynotify = "购买道具：取消！";
    		// This toast appears for every non-success status code, not only when the user
    		// cancels.
    		Toast.makeText(this, paynotify, Toast.LENGTH_SHORT).show();	
		}
		
	public void order(Context context,OnPurchaseListener mListener){
	try {
		String mmcode = actInstance.getMMcode(actInstance.goodsId);
		Log.e("mmcode",mmcode);
		// Orders a quantity of 1 of the mapped code with IAPListener as the callback; any
		// exception thrown here is printed and swallowed.
		purchase.order(context, mmcode, 1, "helloworl", false, mListener);
		
	} catch (Exception e ) {

		e.printStackTrace();
		}
	}
}
