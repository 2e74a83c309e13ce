/*
 * Builds a custom message dialog whose title, HTML message, button texts, listeners and tag are
 * set through chained setters. These are only applied when onCreate inflates
 * message_dialog_layout, so they must be set before the first show. Both constructors size the
 * window to message_dialog_width by wrap-content and report any failure through ShowCommonMessage.
 * They differ only in whether an outside touch or the back key may close the dialog. show refuses
 * to display for a finishing or destroyed activity, and dismiss swallows exceptions.
 */
package shell.webapp.browser;

import shell.webapp.browser.base.BaseDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.widget.TextView;

public class MessageDialog extends BaseDialog
{

	protected Context context; //上下文，通常是一个activity
	protected Resources resources;//资源，用于读取string之类
	private int width=0;//宽度，-1表示match_parent，-2表示wrap_content
	private int height=300;//高度，-1表示match_parent，-2表示wrap_content
	private CharSequence title=null;//标题
	private String message=null;//正文内容
	private CharSequence positiveText=null;//确定按钮显示的内容
	private CharSequence negativeText=null;//取消按钮显示的内容
	DialogInterface.OnClickListener positiveListener=null;//点击确定按钮的响应回调函数
	DialogInterface.OnClickListener negativeListener=null;//点击取消按钮的响应回调函数
	private Object tag=null;//附加的标记对象

	/**
	 * 消息显示对话框的构造函数
	 * @param context 上下文
	 */
	public MessageDialog(Context context)
	{
		super(context,R.style.MessageDialogStyle);
		try
		{

			this.context=context;
			resources=context.getResources();

			//在消息对话框中，窗口大小是通过对话框的window来设置的
			Window window=this.getWindow();//获取对话框的窗口
			// Replaces the field defaults (width 0, height 300) with the dimension resource in
			// pixels and WRAP_CONTENT (-2).
			width=context.getResources().getDimensionPixelSize(R.dimen.message_dialog_width);

			height=ViewGroup.LayoutParams.WRAP_CONTENT;
			WindowManager.LayoutParams params=window.getAttributes();
			params.width=width;
			params.height=height;
			window.setAttributes(params);  //设置窗口的长和宽
			this.setCanceledOnTouchOutside(false);//默认点击外部不关闭消息对话框
			this.setCancelable(false);//默认按后退按键不关闭消息对话框
		}
		catch(Exception e)
		{
			// Failures are not rethrown: the dialog still exists, keeping whatever field values
			// were assigned before the exception.
			ShowCommonMessage(context,e.getLocalizedMessage());
		}
	}

	/**
	 * 消息显示对话框的构造函数
	 * @param context 上下文
	 * @param canceledOnTouchOutside  是否点击对话框外部关闭对话框，true点击外部则关闭对话框，false点击外部不关闭对话框
	 */
	public MessageDialog(Context context,boolean canceledOnTouchOutside)
	{
		super(context,R.style.MessageDialogStyle);
		try
		{

			this.context=context;
			resources=context.getResources();

			Window window=this.getWindow();//获取对话框的窗口
			width=context.getResources().getDimensionPixelSize(R.dimen.message_dialog_width);

			height=ViewGroup.LayoutParams.WRAP_CONTENT;
			WindowManager.LayoutParams params=window.getAttributes();
			params.width=width;
			params.height=height;
			window.setAttributes(params);
			// One flag drives both outside-touch and back-key closing, so passing true enables
			// both and false disables both.
			this.setCanceledOnTouchOutside(canceledOnTouchOutside);//默认是否点击外部关闭消息对话框，取决于参数指定
			this.setCancelable(canceledOnTouchOutside);//默认按后退按键关闭消息对话框，取决于参数指定
		}
		catch(Exception e)
		{
			ShowCommonMessage(context,e.getLocalizedMessage());
		}
	}
	
	/**
	 * Shows a plain AlertDialog with a fixed title, icon and OK button; a null context returns
	 * without showing anything.
	 */
	public static void ShowCommonMessage(Context context,String message)
	{
		if( context==null)
			return;
		
		AlertDialog dlg=new AlertDialog.Builder(context)
		.setTitle(context.getString(R.string.common_message_title))
		.setMessage(message)
		.setIcon(R.drawable.ic_push)
		.setPositiveButton(context.getString(R.string.common_message_ok),new CancelDialogListener()).create();
		
		// A non-Activity context has no activity window, so the dialog takes the system alert
		// window type, which requires the SYSTEM_ALERT_WINDOW permission.
		if(!(context instanceof Activity))
			dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
	}
	
	/**
	 * 添加自定义的内容视图
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Uses width and height as they stand now; later setSize or setHeight calls change only
		// the window, not this content view's layout params.
		addContentView(initContentView(context), new ViewGroup.LayoutParams(width, height));
	}

	@Override
	public void show()
	{
		/**
		 * 通过将context转化成Activity，询问其是否存活。
		 */
		Activity activity =(Activity) context;

		if(activity!=null)
		{
			if(activity.isFinishing())
			{
				return;
			}

			if(activity.isDestroyed())
			{
				return;
			}


		}

		super.show();
	}


	/**
	 * Answers a pending JavaScript prompt by cancelling it when the tag is a JsResult; instanceof
	 * already excludes null.
	 */
	private void closeJsPrompt()
	{
		if(tag!=null&&(tag instanceof JsResult))
			((JsResult)tag).cancel();
	}
	/**
	 * 关闭对话框，忽略关闭时的异常
	 */
	@Override
	public void dismiss()
	{
		try
		{

			super.dismiss();
		}
		catch(Exception e)
		{
		}
	}

	private View initContentView(Context context)
	{
		// Keeps the context in mContext, inherited from the base class, as well as in this class's
		// own field.
		this.mContext = context;
		View view = View.inflate(context,
											R.layout.message_dialog_layout, null);

		TextView cancel=view.findViewById(R.id.cancel);
		TextView titleText = view.findViewById(R.id.tv_tips);
		TextView sureButton = view.findViewById(R.id.sure);
		TextView contentText = view.findViewById(R.id.content_text);
		// The message is parsed as HTML, so markup such as <b> shows as styled text.
		contentText.setText(Html.fromHtml(message));
		titleText.setText(title);
		// Both listener classes receive this dialog; positiveListener and negativeListener are
		// package-private, so classes in this package can reach them.
		cancel.setOnClickListener(new DialogButtonClickListener(this));
		sureButton.setOnClickListener(new PositiveClickListener(this));
		cancel.setText(negativeText);
		sureButton.setText(positiveText);

		return view;
	}
	public MessageDialog setMessageEx(String message)
	{
		this.message=message;
		return this;
	}

	public MessageDialog setMessageEx(int resid)
	{
		// Relies on resources from the constructor; if the constructor failed before assigning it,
		// resources is still null here.
		message=resources.getString(resid);
		return this;
	}

	public MessageDialog setPositiveButton(String text, DialogInterface.OnClickListener listener)
	{
		this.positiveText=text;
		positiveListener=listener;
		return this;
	}

	public MessageDialog setNegativeButton(String text, DialogInterface.OnClickListener listener)
	{
		this.negativeText=text;
		negativeListener=listener;
		return this;
	}

	public MessageDialog setTitleEx(CharSequence title)
	{
		this.title=title;
		return this;
	}

	public MessageDialog setTitleEx(int resid)
	{
		// Resolves the id immediately, so the text is fixed at the time of the call.
		title=resources.getString(resid);
		return this;
	}

	public MessageDialog setTag(Object tag)
	{
		this.tag=tag;
		return this;
	}

	/**
	 * Re-applies the stored width with the new height: after construction, setHeight(400) gives a
	 * window of message_dialog_width pixels by 400 pixels.
	 */
	public MessageDialog setHeight(int height)
	{
		this.height=height;
		WindowManager.LayoutParams params=getWindow().getAttributes();
		params.width=width;
		params.height=height;
		getWindow().setAttributes(params);
		return this;
	}

	/**
	 * Takes pixel sizes, or -1 and -2 as the field comments describe, and applies them to the
	 * window at once.
	 */
	public MessageDialog setSize(int width, int height)
	{

		this.width=width;
		this.height=height;

		WindowManager.LayoutParams params=getWindow().getAttributes();
		params.width=width;
		params.height=height;
		getWindow().setAttributes(params);
		return this;
	}

	public MessageDialog setTitleIcon(int res)
	{

		return this;
	}



}
