/*
 * Binds the annotated fields of a model subclass to Android views by reflection. fromContext reads
 * EditText text into the fields; fillContext writes the field values into TextViews. Both scan
 * only fields declared directly on the runtime class. setData converts text to the field's type
 * and getData turns a value into text. Conversion errors are caught and logged, and the field
 * keeps its previous value.
 */
package net.renvavio.app.view.agent.model;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import net.renvavio.app.ToastHelper;

public class BaseModel {
    /**
     * 将activity中的数据映射到model对象中
     * @param activity
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseModel>T fromContext(Activity activity){
        // Returns this same object cast to the caller's type; no new model is built.
        T model = (T) this;
        Class<?> cls = this.getClass();
        // Reflection gives no guaranteed field order, so when several inputs are blank, which one
        // is reported first is not fixed.
        Field[] fs = cls.getDeclaredFields();
        for(Field f : fs) {
            if(f.isAnnotationPresent(Id.class)) {
                Id id = f.getAnnotation(Id.class);
                if (id != null) {
                    // A view that is missing or is not an EditText is skipped, and its field keeps
                    // its current value.
                    View view = activity.findViewById(id.value());
                    if (view != null) {
                        if (view instanceof EditText) {
                            String value = (((EditText) view).getText().toString());
                            // Any blank or whitespace-only input stops the scan, whether or not
                            // required is set. The toast uses the annotation text, or the field
                            // name when text is empty, for example "联系人不能为空". Fields already
                            // processed keep their new values.
                            if (value == null || "".equals(value.trim())) {
                                ToastHelper.showToast((id.text().equals(""))?(f.getName()+"不能为空"):(id.text() + "不能为空"));
                                view.setFocusable(true);
                                view.requestFocus();
                                return null;
                            }
                            // Stores the untrimmed text, so leading and trailing spaces reach the
                            // field.
                            setData(f, value);
                        }
                    }
                }
            }
        }
        return model;
    }

    public void fillContext(Activity activity){
        Class<?> cls = this.getClass();
        Field[] fs = cls.getDeclaredFields();
        for(Field f : fs) {
            if(f.isAnnotationPresent(Id.class)) {
                Id id = f.getAnnotation(Id.class);
                if (id != null) {
                    View view = activity.findViewById(id.value());
                    if (view != null) {
                        // EditText is a subclass of TextView, so input boxes are filled here too.
                        if (view instanceof TextView) {
                            String value = getData(f);
                            ((TextView)view).setText(value);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the field value's toString. A null field throws inside the try, is logged and gives
     * "", so null fields show as empty text.
     */
    private String getData(Field field) {
        String resultValue ="";
        try {
            field.setAccessible(true);
                resultValue = field.get(this).toString();
        } catch (Exception e) {
            Log.e("BaseModel", "设置对象属性出错,field:" + field + "\r\n" + e.getMessage());
        }
        return resultValue;
    }
    /**
     * 设置对象的属性
     * @param field
     * @param value
     */
    private void setData(Field field,Object value){
        try{
            field.setAccessible(true);
            // Conversion is chosen by the declared field type. Any type not listed gets the raw
            // value, and Field.set rejects a mismatch with an exception that is caught below.
            if(field.getType().equals(String.class)){
                field.set(this,String.valueOf(value));
            }else if(field.getType().equals(int.class)||field.getType().equals(Integer.class)){
                if(value==null){
                    value = -1;
                }
                // Cuts the text at the first '.', so "12.5" becomes 12. Text such as "abc" throws
                // NumberFormatException, which is logged, and the int field is left unchanged.
                field.set(this,Integer.parseInt(value.toString().indexOf(".")==-1?value.toString():value.toString().substring(0,value.toString().indexOf("."))));
            }else if(field.getType().equals(long.class)||field.getType().equals(Long.class)){
                // Parses the whole text, so "12.5" fails here and is only logged.
                field.set(this,Long.parseLong(value.toString()));
            }else if(field.getType().equals(double.class)||field.getType().equals(Double.class)){
                if(value==null){
                    field.set(this,0.0);
                }else{
                    field.set(this,Double.parseDouble(value.toString()));
                }
            }else{
                field.set(this,value);
            }
        }catch (Exception e){
            Log.e("BaseModel", "设置对象属性出错,field:" + field + "\r\n" + e.getMessage());
        }
    }
}
