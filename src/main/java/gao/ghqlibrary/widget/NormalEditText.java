/*
 * A compound field that inflates a layout holding an EditText, a clear button and an eye image,
 * then sets up the EditText from the NormalEditText styleable attributes in its constructor.
 * Listeners link the parts: text changes and focus changes show or hide the clear button, and the
 * eye flips the input type through the shared isPassword flag. In bank-card mode, spaces are
 * inserted while the user types. The public setters forward to the inner EditText, and calling
 * setIsPassword replaces whatever input type was set before it.
 */
package gao.ghqlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import gao.ghqlibrary.R;
import gao.ghqlibrary.helpers.MeasureHelper;

public class NormalEditText extends RelativeLayout {
    private EditText mEditText;
    private ImageButton mImageButton;
    /**
     * Written only by the constructor and setIsPassword, and read by getPasswordStatus, so the eye
     * listener decides from this flag rather than from the EditText's real input type.
     */
    boolean isPassword;
    private ImageView mPwdEyeImage;

    public NormalEditText(Context context) {
        this(context, null);
    }

    public NormalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children to this layout, so the
        // findViewById lookups below must run after this call.
        LayoutInflater.from(context).inflate(R.layout.normal_edit_text, this);
        mImageButton = (ImageButton) findViewById(R.id.clean_btn);
        mEditText = (EditText) findViewById(R.id.edit_text);
        mPwdEyeImage = (ImageView) findViewById(R.id.pwdEye);


        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NormalEditText);
        mEditText.setHint(ta.getString(R.styleable.NormalEditText_net_hint));
        // The default is 14dp converted to pixels with MeasureHelper's metrics, truncated by the
        // cast; at density 2.0 it becomes 28 px, and setTextSize treats the value as pixels.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, MeasureHelper.getDisplayMetrics());
        setTextSize(ta.getDimensionPixelSize(R.styleable.NormalEditText_net_textSize, textSize));
        // The attribute is read as a resource id rather than a colour value; setTextColor resolves
        // it through getResources().getColor.
        int colorId = ta.getResourceId(R.styleable.NormalEditText_net_textColor, R.color.black);
        setTextColor(colorId);

        // A value of 0, also the default, makes setMaxLength leave the filters untouched.
        int maxLength = ta.getInt(R.styleable.NormalEditText_net_maxLength, 0);
        setMaxLength(maxLength);

        int maxLine = ta.getInt(R.styleable.NormalEditText_net_maxLine, 1);
        setMaxLine(maxLine);

        int inputType = ta.getInt(R.styleable.NormalEditText_net_inputType, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setInputType(inputType);

        isPassword = ta.getBoolean(R.styleable.NormalEditText_net_isPassword, false);
        // Only a password field replaces the input type set above; otherwise net_inputType stays.
        if (isPassword) {
            setIsPassword(isPassword);
        }

        int background = ta.getResourceId(R.styleable.NormalEditText_net_background, R.color.white);
        setBackground(background);

        // Declared final so that the anonymous TextWatcher below can read it.
        final boolean isBankCard = ta.getBoolean(R.styleable.NormalEditText_net_isBankCard, false);

        boolean isShowPwdEye = ta.getBoolean(R.styleable.NormalEditText_net_isShowPwdEye, false);
        if (isShowPwdEye) {
            mPwdEyeImage.setVisibility(VISIBLE);

        } else {
            mPwdEyeImage.setVisibility(GONE);
        }
        // 密碼是否可見
        mPwdEyeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the field is masked, the eye switches it to plain input and shows the show
                // icon; otherwise it masks the field and shows the unshow icon.
                if (getPasswordStatus()) {
                    mPwdEyeImage.setImageResource(R.drawable.ic_show_pwd);
                    setIsPassword(false);
                } else {
                    mPwdEyeImage.setImageResource(R.drawable.ic_unshow_pwd);
                    setIsPassword(true);
                }
            }
        });
        mImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged with an empty string, which hides this
                // button again.
                mEditText.setText("");
                mEditText.setError(null);
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Visibility follows the current length on every change, whether or not the field
                // has focus.
                if (getText().length() > 0) {
                    if (mImageButton.getVisibility() != VISIBLE) {
                        mImageButton.setVisibility(VISIBLE);
                    }
                } else {
                    mImageButton.setVisibility(GONE);
                }

                // For bank cards, typing the 5th, 10th, 15th or 20th character puts a space before
                // it. For example, "12345" becomes "1234 5". The rewritten text is one character
                // longer (6, 11, 16 or 21), so the nested call made by setText does not match and
                // does not rewrite again. A deletion (fewer characters added than removed) never
                // rewrites, so "1234 " can be deleted back to "1234".
                if (isBankCard && count > before && (charSequence.length() == 5 || charSequence.length() == 10 || charSequence.length() == 15 || charSequence.length() == 20)) {
                    // Here s is every character except the newest one, and last is the newest one,
                    // which the space is put in front of.
                    String s = charSequence.toString().substring(0, charSequence.length() - 1);
                    String last = charSequence.toString().substring(charSequence.length() - 1, charSequence.length());
                    mEditText.setText(s + " " + last);
                    //设置光标位置
                    setSelectionInLast();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // On focus, the clear button shows only when the field already holds text; losing focus
        // always hides it.
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus && getText().length() > 0) {
                    mImageButton.setVisibility(VISIBLE);
                } else {
                    mImageButton.setVisibility(GONE);
                }
            }
        });

        ta.recycle();
    }

    public NormalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is ignored, so this constructor behaves like the two-argument one.
        this(context, attrs);
    }

    public void setTextSize(float size) {
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextColor(int colorId) {
        mEditText.setTextColor(getResources().getColor(colorId));
    }

    public void setMaxLength(int maxLength) {
        // A nonzero limit replaces every existing filter with a single LengthFilter; in bank-card
        // mode the inserted spaces count toward that limit.
        if (maxLength != 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            mEditText.setFilters(filters);
        }
    }

    public void setMaxLine(int maxLine) {
        // Zero or negative values also give a single-line field.
        if (maxLine <= 1) {
            mEditText.setSingleLine(true);
        } else {
            mEditText.setSingleLine(false);
            mEditText.setMaxLines(maxLine);
        }
    }

    public void setInputType(int inputType) {
        mEditText.setInputType(inputType);
    }

    /**
     * Turning the password off always restores text with the email variation, not a custom
     * net_inputType passed in the attributes.
     */
    public void setIsPassword(boolean isPassword) {
        this.isPassword = isPassword;
        if (isPassword) {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    public boolean getPasswordStatus() {
        return isPassword;
    }

    public void setBackground(int id) {
        mEditText.setBackgroundResource(id);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    /**
     * Moves the cursor to the end after the bank-card rewrite, so the next typed character is
     * added after the last one.
     */
    private void setSelectionInLast() {
        CharSequence charSequence = mEditText.getText();
        // The EditText's text is normally an Editable, which is a Spannable; if it were not, the
        // selection would be left unchanged.
        if (charSequence instanceof Spannable) {
            Spannable spanText = (Spannable) charSequence;
            Selection.setSelection(spanText, charSequence.length());
        }
    }

    public void setEnable(boolean enabled) {
        // The text field and the clear button are enabled or disabled together, while the eye
        // image keeps its own state.
        mEditText.setEnabled(enabled);
        mImageButton.setEnabled(enabled);
        // The clear button is hidden whatever enabled is, and later text changes can show it again.
        mImageButton.setVisibility(GONE);
    }
}
