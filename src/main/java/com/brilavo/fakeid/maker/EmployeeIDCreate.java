/*
 * Collects the details for an employee ID card in a form, gets a profile photo and a signature
 * from other screens, and opens EmployeeIDView with everything once each field passes validation.
 * The photo goes through a single file, mFileTemp: a camera shot is written there or a gallery
 * pick is copied there, then the crop screen is started on that path and its result is decoded
 * from it into showImage. Every returned result arrives in onActivityResult. There the static
 * Constant.check flag tells a signature result apart, because it is set true before the signature
 * screen and false before a photo request. The signature screen receives and returns all form
 * values, so the form is refilled when it comes back. The create button checks the fields in a
 * fixed order and stops at the first failure with a toast.
 */
package com.brilavo.fakeid.maker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class EmployeeIDCreate extends Activity 
{
	 /**
	  * Target file for every photo step. It is assigned near the end of onCreate, before any
	  * listener can run, and is read by the camera intent, the crop screen and both screens
	  * launched from here.
	  */
	 private  File mFileTemp=null;
	 public static final String TAG = "EmployeeIDCreate";
	 EditText cmp_name;
	 EditText director_name;
	 EditText mailId;
	 EditText webSite;
	 EditText mobileNo;
	 EditText emp_name;
	 EditText blood;
	 EditText address;
	 /**
	  * Read from the launching intent's "pos" extra, with 0 when absent, and only forwarded to the
	  * signature screen.
	  */
	 int position;
	 File signFile;
	 /**
	  * Path of the saved signature image as returned by the signature screen; null means no
	  * signature, which blocks create.
	  */
	 String signaturePath;

	ImageView showImage;
	ImageButton selectImage;
	ImageView signImage;
	ImageButton signCancel;
	ImageButton issueDate1;
	ImageButton expiryDate1;
	ImageButton create;
	TextView issueDate;
	TextView expiryDate;
	/**
	 * Holds this instance in a static field that other classes can read.
	 */
	public static Activity fa;
	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult;
	 * REQUEST_CODE_SIGNATURE has no case there because the signature result is recognised through
	 * Constant.check instead.
	 */
	public static final int REQUEST_CODE_GALLERY      = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE   = 0x3;
	public static final int REQUEST_CODE_SIGNATURE    = 0x4;
	public static final String TEMP_PHOTO_FILE_NAME = "temp.jpg";
	 /**
	  * Set by the email watcher to the current text only when it matches Patterns.EMAIL_ADDRESS,
	  * otherwise null; create treats null as an invalid address.
	  */
	 String validEmail;
	 /**
	  * Filled only from the "path" extra of a signature result; whether it is null decides which
	  * "pa" value the signature screen receives.
	  */
	 String photoPath;
	LinearLayout signBox;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
		setContentView(R.layout.employeeid_create);
		fa=EmployeeIDCreate.this;



		TextView t= (TextView)findViewById(R.id.mytext);
		ImageView back = (ImageView)findViewById(R.id.back);
		t.setText("Employee ID");
		Typeface typeface =Typeface.createFromAsset(EmployeeIDCreate.this.getAssets(),"fonts/verdanab.ttf");
		t.setTypeface(typeface);
		// The back arrow closes this screen and starts MainActivity with the slide-out animation,
		// the same steps as onBackPressed.
		back.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent intent=new Intent(EmployeeIDCreate.this,MainActivity.class);
				finish();
				startActivity(intent);
				overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);

			}
		});



		position=getIntent().getIntExtra("pos", 0);
		
		showImage=(ImageView) findViewById(R.id.showImage);
		signImage=(ImageView)findViewById(R.id.sign);
		signCancel=(ImageButton)findViewById(R.id.signCancel);
		 selectImage=(ImageButton) findViewById(R.id.selectImage);
		 
		 issueDate1=(ImageButton) findViewById(R.id.issueDate1);
		expiryDate1 = (ImageButton)findViewById(R.id.expiryDate1);

		create=(ImageButton) findViewById(R.id.create);
		cmp_name=(EditText) findViewById(R.id.cmp_name);
		 director_name=(EditText) findViewById(R.id.director_name);
		 mailId=(EditText) findViewById(R.id.mailId);
		 webSite=(EditText) findViewById(R.id.webSite);
		 mobileNo=(EditText) findViewById(R.id.mobileNo);
		 emp_name=(EditText) findViewById(R.id.emp_name);
		 blood=(EditText) findViewById(R.id.blood);
		 address=(EditText) findViewById(R.id.address);
		signBox=(LinearLayout)findViewById(R.id.lybd);
		issueDate=(TextView)findViewById(R.id.issueDate);
		expiryDate=(TextView)findViewById(R.id.expiryDate);
		// Tapping the issue date text opens a picker preset to today's date and writes the chosen
		// date as day-month-year with dashes.
		issueDate.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{				
				final Calendar c=Calendar.getInstance();
				int year=c.get(Calendar.YEAR);
				int month=c.get(Calendar.MONTH);
				int date=c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dp=new DatePickerDialog(EmployeeIDCreate.this, new DatePickerDialog.OnDateSetListener() 
				{				
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) 
					{
						// The day is zero-padded to two digits, so dayOfMonth 5 becomes "05" and
						// 17 stays "17".
						String dat = "";
						if (dayOfMonth < 10) {
							String f = "0" + dayOfMonth;
							dat = dat + f;
						}else {
							String f =String.valueOf(dayOfMonth);
							dat = dat + f;
						}

						// monthOfYear from the picker counts from 0, so 1 is added: indexes 0 to 8
						// become "01" to "09", and 9 to 11 become "10" to "12". With dayOfMonth 5
						// and monthOfYear 2 the text is "05-03-" followed by the year.
						if (monthOfYear < 9) {
							String f = "0" + (monthOfYear+1);
							dat = dat + "-"+ f +"-"+year;
						}else {
							String f =String.valueOf(monthOfYear+1);
							dat = dat + "-"+ f + "-"+year;
						}

						issueDate.setText(dat);
					}
				},year,month,date);
				dp.show();
				}
			});

		// The calendar icon next to the issue date opens the same picker with the same formatting
		// as tapping the text.
		issueDate1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int date = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dp = new DatePickerDialog(
						EmployeeIDCreate.this, new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
												  int monthOfYear, int dayOfMonth) {
								String dat = "";
								if (dayOfMonth < 10) {
									String f = "0" + dayOfMonth;
									dat = dat + f;
								}else {
									String f =String.valueOf(dayOfMonth);
									dat = dat + f;
								}

								if (monthOfYear < 9) {
									String f = "0" + (monthOfYear+1);
									dat = dat + "-"+ f +"-"+year;
								}else {
									String f =String.valueOf(monthOfYear+1);
									dat = dat + "-"+ f + "-"+year;
								}


								issueDate.setText(dat);
							}
						}, year, month, date);
				dp.show();
			}
		});

		// Tapping the expiry date text opens a picker preset to today and writes the chosen date
		// into expiryDate in the same day-month-year form.
		expiryDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int date = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dp = new DatePickerDialog(
						EmployeeIDCreate.this, new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {

								String dat = "";
								if (dayOfMonth < 10) {
									String f = "0" + dayOfMonth;
									dat = dat + f;
								}else {
									String f =String.valueOf(dayOfMonth);
									dat = dat + f;
								}

								if (monthOfYear < 9) {
									String f = "0" + (monthOfYear+1);
									dat = dat + "-"+ f +"-"+year;
								}else {
									String f =String.valueOf(monthOfYear+1);
									dat = dat + "-"+ f + "-"+year;
								}


								expiryDate.setText(dat);
							}
						}, year, month, date);
				dp.show();
			}
		});

		// Same picker and formatting as expiryDate's own listener, reached from the icon.
		expiryDate1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month = c.get(Calendar.MONTH);
				int date = c.get(Calendar.DAY_OF_MONTH);
				DatePickerDialog dp = new DatePickerDialog(
						EmployeeIDCreate.this, new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {

								String dat = "";
								if (dayOfMonth < 10) {
									String f = "0" + dayOfMonth;
									dat = dat + f;
								}else {
									String f =String.valueOf(dayOfMonth);
									dat = dat + f;
								}

								if (monthOfYear < 9) {
									String f = "0" + (monthOfYear+1);
									dat = dat + "-"+ f +"-"+year;
								}else {
									String f =String.valueOf(monthOfYear+1);
									dat = dat + "-"+ f + "-"+year;
								}


								expiryDate.setText(dat);
							}
						}, year, month, date);
				dp.show();
			}
		});

		
		// Opens the signature screen with every current form value, so they can be handed back and
		// restored in onActivityResult. Constant.check is set true first so that the result is
		// read as a signature.
		signBox.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				Constant.check=true;
				Intent i = new Intent(EmployeeIDCreate.this, Signature_Activity.class);
				i.putExtra("cmp_name", cmp_name.getText().toString());
				i.putExtra("director_name", director_name.getText().toString());
				i.putExtra("mailId", mailId.getText().toString());
				i.putExtra("webSite", webSite.getText().toString());
				i.putExtra("mobileNo", mobileNo.getText().toString());
				i.putExtra("emp_name", emp_name.getText().toString());
				i.putExtra("blood", blood.getText().toString());
				i.putExtra("address", address.getText().toString());
				i.putExtra("issueDate", issueDate.getText().toString());
				i.putExtra("expiryDate",expiryDate.getText().toString());
				i.putExtra("pa",mFileTemp.getAbsolutePath());
				i.putExtra("pos",position);

				// The "pa" extra is written again here and replaces the value put above. It
				// carries the temp photo path when an earlier signature round returned a photo
				// path, otherwise a fixed one-character string.
				if(photoPath != null){
					i.putExtra("pa",mFileTemp.getAbsolutePath());
				}else {
					i.putExtra("pa","\0");
				}

				startActivityForResult(i,REQUEST_CODE_SIGNATURE);
			}
		});
		
		signCancel.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{				
				// Deletes the signature file, clears its preview and forgets its path, so create
				// asks for a new signature.
				if(signaturePath != null)
				{
						signFile = new File(signaturePath);
						signFile.delete();
						signImage.setImageDrawable(null);
						signaturePath = null;
				}
			}		
		});

		// Revalidates the address after every edit, including text set by onActivityResult, so
		// validEmail follows the current text.
		mailId.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				Is_Valid_Email(mailId);
			}

			// When the text fails the pattern, the field gets an error mark and validEmail is
			// cleared; matching text is stored in validEmail.
			public void Is_Valid_Email(EditText edt) {
				if (edt.getText().toString() == null) {
					edt.setError("Invalid Email Address");
					validEmail = null;
				} else if (isEmailValid(edt.getText().toString()) == false) {
					edt.setError("Invalid Email Address");
					validEmail = null;
				} else {
					validEmail = edt.getText().toString();
				}
			}

			boolean isEmailValid(CharSequence email) {
				return Patterns.EMAIL_ADDRESS.matcher(email).matches();
			}
		});
		
		// Checks run top to bottom and only the first failing one shows a toast. The view screen
		// opens only when every field is filled, the email matched, a signature exists and a
		// cropped photo has been shown.
		create.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{				
				if(cmp_name.getText().toString().length() == 0) 
				{
					Toast.makeText(getApplicationContext(), "Company Name is Required..!", Toast.LENGTH_SHORT).show();
				} 
				else if (director_name.getText().toString().length() == 0) 
				{
					Toast.makeText(getApplicationContext(), "Director Name is Required..!", Toast.LENGTH_SHORT).show();
				} 
				else if (mailId.getText().toString().length() == 0 || validEmail == null) {
					Toast.makeText(getApplicationContext(), "Please Enter Correct Mail Id...!", Toast.LENGTH_SHORT).show();
				}
				else if (webSite.getText().toString().length() == 0)
				{
					Toast.makeText(getApplicationContext(), "Website Name is Required..!", Toast.LENGTH_SHORT).show();
				} 
				else if (mobileNo.getText().toString().length() == 0 || mobileNo.getText().toString().length() != 10) {
					Toast.makeText(getApplicationContext(), "10 Digit Mobile Number is Required..!", Toast.LENGTH_SHORT).show();
				}
				else if (emp_name.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(), "Employee Name is Required..!", Toast.LENGTH_SHORT).show();
				}
				else if (blood.getText().toString().length() == 0) 
				{
					Toast.makeText(getApplicationContext(), "Blood Group is Required..!", Toast.LENGTH_SHORT).show();
				} 
				else if (address.getText().toString().length() == 0)
				{
					Toast.makeText(getApplicationContext(), "Address is Required..!", Toast.LENGTH_SHORT).show();
				} 
				else if (issueDate.getText().toString().length() == 0) 
				{
					Toast.makeText(getApplicationContext(), "Issue Date is Required..!", Toast.LENGTH_SHORT).show();
				} 
				else if (expiryDate.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(), "Expiry Date is Required..!", Toast.LENGTH_SHORT).show();
				}
				else if (signaturePath == null) {
					Toast.makeText(getApplicationContext(), "Your Signature is Requried...", Toast.LENGTH_SHORT).show();
				}
				else if (photoSelected == true) {
					Intent i = new Intent(EmployeeIDCreate.this, EmployeeIDView.class);
					i.putExtra("cmp_name", cmp_name.getText().toString());
					i.putExtra("director_name", director_name.getText().toString());
					i.putExtra("mailId", mailId.getText().toString());
					i.putExtra("webSite", webSite.getText().toString());
					i.putExtra("mobileNo", mobileNo.getText().toString());
					i.putExtra("emp_name", emp_name.getText().toString());
					i.putExtra("blood", blood.getText().toString());
					i.putExtra("address", address.getText().toString());
					i.putExtra("issueDate", issueDate.getText().toString());
					i.putExtra("expiryDate", expiryDate.getText().toString());
					// The photo is passed as the path of the temp file that the crop result was
					// decoded from.
					i.putExtra("path", mFileTemp.getAbsolutePath());
					i.putExtra("signimg", signaturePath);
					startActivity(i);
				}
				else
				{
					Toast.makeText(getApplicationContext(),"You have not selected any image",Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		// When external storage is mounted, the temp photo lives in its root; otherwise it goes in
		// the app's private files directory. The same test chooses the camera output URI below.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) 
		{
			  mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		}
		else 
		{
			 mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		
		// Offers Take Photo (index 0), Choose from Gallery (1) and Cancel (2); the case labels
		// follow those indexes, not their order in the switch.
		selectImage.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View arg0) 
			{				
				final String[] items = new String[] { "Take Photo", "Choose from Gallery", "Cancel" };
				AlertDialog.Builder builder = new AlertDialog.Builder(EmployeeIDCreate.this);         
				builder.setTitle("Add Profile Photo..! ");
				builder.setItems(items, new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int item) 
					{
						switch (item)
						{
							case 1:
								// Clearing Constant.check makes onActivityResult skip the
								// signature restore for this result.
								Constant.check=false;
								Intent galleryIntent = new Intent(Intent.ACTION_PICK);	
								galleryIntent.setType("image/*");
								startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);
								break;
	
							case 0:
								Constant.check=false;
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								try 
								{
								        // The camera writes the full picture into mFileTemp when
								        // external storage is mounted, otherwise to
								        // InternalStorageContentProvider.CONTENT_URI;
								        // onActivityResult then crops from mFileTemp.
								        intent.putExtra( MediaStore.EXTRA_OUTPUT ,Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) 
								        		? Uri.fromFile( mFileTemp ) : InternalStorageContentProvider.CONTENT_URI );
								        intent.putExtra("return-data", true);
								        startActivityForResult( intent, REQUEST_CODE_TAKE_PICTURE );
								} 
								catch (ActivityNotFoundException e) 
								{
								        // When no camera app can handle the intent, only a debug
								        // log is written and the form stays as it was.
								        Log.d(TAG, "cannot take picture", e);
								}
								break;
								
							case 2:
								break;
							}
					}
				});
			         final AlertDialog dialog = builder.create();
			         dialog.show();
			}
		});
		
		// Tapping the photo preview offers the same three choices; Cancel has no case here, so
		// choosing it only closes the dialog.
		showImage.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View arg0) 
			{				
				final String[] items = new String[] { "Take Photo", "Choose from Gallery", "Cancel" };
				AlertDialog.Builder builder = new AlertDialog.Builder(EmployeeIDCreate.this);      
				builder.setTitle("Add Profile Photo..! ");
				builder.setItems(items, new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int item) 
					{
						switch (item)
						{
							case 0:
								Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								try 
								{
								        Constant.check=false;
								        intent.putExtra( MediaStore.EXTRA_OUTPUT ,Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
									     ? Uri.fromFile( mFileTemp ) : InternalStorageContentProvider.CONTENT_URI );
								        intent.putExtra("return-data", true);
								        startActivityForResult( intent, REQUEST_CODE_TAKE_PICTURE );
								} 
								catch (ActivityNotFoundException e) 
								{
								        Log.d(TAG, "cannot take picture", e);
								}
								break;
								
							case 1:
								Constant.check=false;
								Intent galleryIntent = new Intent(Intent.ACTION_PICK);
								galleryIntent.setType("image/*");
								startActivityForResult(galleryIntent,REQUEST_CODE_GALLERY);
								break;						
							}
					}
				});
			         final AlertDialog dialog = builder.create();
			         dialog.show();
			}
		});
	}
	/**
	 * Launches the crop screen on mFileTemp, asking for 200 by 200 output with equal aspect values
	 * of 2 and 2, that is a square; its result comes back as REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() 
	{
		Intent intent = new Intent(EmployeeIDCreate.this, CropingPictureActivity.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		int width = 200;
		int height = 200;
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);	
		intent.putExtra("aspectX", 2);
		intent.putExtra("aspectY", 2);	
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		 // Cancelled or failed results are ignored, leaving the form, the photo and the signature
		 // as they were.
		 if (resultCode != RESULT_OK)
		 {
			 return;
		 }
		 else if(resultCode==RESULT_OK && Constant.check==true)
			{
				// Returning from the signature screen: restore the form and show the signature
				cmp_name.setText(data.getStringExtra("cmp_name"));					
				director_name.setText(data.getStringExtra("director_name"));
				mailId.setText(data.getStringExtra("mailId"));
				webSite.setText(data.getStringExtra("webSite"));
				mobileNo.setText(data.getStringExtra("mobileNo"));
				emp_name.setText(data.getStringExtra("emp_name"));
				blood.setText(data.getStringExtra("blood"));
				address.setText(data.getStringExtra("address"));
				issueDate.setText(data.getStringExtra("issueDate"));
				expiryDate.setText(data.getStringExtra("expiryDate"));
				// decodeFile returns null for a path it cannot read, which leaves signImage empty.
				photoPath=data.getStringExtra("path");
			    signaturePath = data.getStringExtra("signimg");
				Log.println(Log.ASSERT,"signimg",signaturePath);
				Bitmap b = BitmapFactory.decodeFile(signaturePath);
				signImage.setImageBitmap(b);
			}

		 // After a signature result, requestCode is REQUEST_CODE_SIGNATURE, which matches no case,
		 // so control goes straight to the super call.
		 switch (requestCode) 
		 {
		 	case REQUEST_CODE_GALLERY:
		       try 
		       {
		    	   	 // Copies the picked image's content into mFileTemp so that cropping can work
		    	   	 // on a plain file path; any exception is logged and the crop screen is not
		    	   	 // started.
		    	   	 InputStream inputStream = getContentResolver().openInputStream(data.getData());
		    	   	 FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp);
		    	   	 copyStream(inputStream, fileOutputStream);
		    	   	 fileOutputStream.close();
		             inputStream.close();
		             startCropImage();
		       } 
		       catch (Exception e) 
		       {
		            Log.e(TAG, "Error while creating temp file", e);
		       }
		       break;
		     
			case REQUEST_CODE_TAKE_PICTURE:
		    	  // The camera has already written to the output URI, so cropping starts right
		    	  // away.
		    	  startCropImage();
		    	  break;
		    	  
			case REQUEST_CODE_CROP_IMAGE:
			      // A null "image-path" returns before decoding, leaving showImage and
			      // photoSelected unchanged, and skips the super call.
			      String path = data.getStringExtra("image-path");
			      if (path == null)
			      {
					 return;
				   }
		           // The preview is decoded from mFileTemp rather than from the returned path.
		           Bitmap b = BitmapFactory.decodeFile(mFileTemp.getPath());
		           showImage.setVisibility(View.VISIBLE);
					showImage.setImageBitmap(b);
				 photoSelected = true;
			    break;
		     }
		 		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Copies at most 1024 bytes per write until read returns -1; a 2500-byte stream read in full
	 * chunks takes writes of 1024, 1024 and 452 bytes. Closing both streams is left to the caller,
	 * as the gallery case does.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException 
			{
		        byte[] buffer = new byte[1024];
			          int bytesRead;
			          while ((bytesRead = input.read(buffer)) != -1) 
			          {
			               output.write(buffer, 0, bytesRead);
			          }
	}

	/**
	 * Set only after a crop result with an image path; create requires it before opening the view
	 * screen.
	 */
	boolean photoSelected = false;
	
	@Override
	public void onBackPressed() 
	{
		// Starts MainActivity and finishes this screen; the super call then runs the default back
		// handling as well.
		Intent intent=new Intent(EmployeeIDCreate.this,MainActivity.class);
		finish();
		startActivity(intent);
		overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);

		super.onBackPressed();
	}

}
