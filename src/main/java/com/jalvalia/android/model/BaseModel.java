package com.jalvalia.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.jalvalia.android.api.IClientObject;
import com.jalvalia.android.api.IClientObjectType;
import com.jalvalia.android.api.impl.ClientObject;
import com.jalvalia.android.api.impl.ClientObjectType;
import com.jalvalia.android.impl.FieldMetadata;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This base model class provides various constructs to persist different Client Object (CO) data models.
 * For Parcelable generation, this class provides the boilerplate and convenience methods to dehydrate and
 * rehydrate the member data. Aside from parcel access, this base class provides backend access (using the @IClientObject)
 * to create, update, and delete objects. A subclass must specify its @IClientObjectType and define the
 * field members of the CO.
 */
public abstract class BaseModel implements Parcelable {

	private final String TAG =  BaseModel.class.getSimpleName();

	private Map<String, Field> modelFields;
	private String keyFieldName;
	private IClientObject clientObject;
	private static Comparator<Field> compareMemberByName = new CompareMemberByName();

	public BaseModel(){
		// This runs inside the superclass constructor, before subclass field initializers, so
		// getClientObjectType() must not depend on subclass instance fields.
		constructClassfieldSet();
	}

	public BaseModel(IClientObject clientObject) {
		this();
		this.clientObject = clientObject;
		mapObject();
	}

	public abstract IClientObjectType getClientObjectType();
	/**
	 * Subclasses may override to provide a subset of field names; none by default.
	 */
	public Set<String> getFieldSubset() {
		return null;
	}

	private void ensureModelFieldInitialization() {

		// A failed build leaves the map empty, so an empty map triggers a rebuild.
		if (modelFields == null || modelFields.isEmpty())
			constructClassfieldSet();
	}

	/**
	 * Maps each declared field whose name appears in the schema. Errors are only logged and may
	 * leave the map partly filled.
	 */
	private synchronized void constructClassfieldSet()
	{
		modelFields = new ConcurrentHashMap<String,Field>();
		try{
			Field[] fields = this.getClass().getDeclaredFields();

			FieldMetadata fm;
			List<FieldMetadata> fieldsToPersist = getClientObjectType().getSchema();	
			//Build a set of field names for fast look-up to only store fields that have been elected for persistance
			Set<String> fieldNames = new HashSet<String>(fieldsToPersist.size());
			for(Iterator<FieldMetadata> it = fieldsToPersist.iterator(); it.hasNext();){
				fm = it.next();
				fieldNames.add(fm.getName());
				// If several schema fields are keys, the last one wins.
				if(fm.isKey())
					keyFieldName = fm.getName();
			}
			for(Field field : fields)
			{
				if(fieldNames.contains(field.getName())){
					modelFields.put(field.getName(), field);
				} else {
					Log.w(getClass().getSimpleName(), "Discarding field '" + field.getName() + "' from CO mapping");
				}
			}

		}catch (Exception e) {
			Log.e(TAG, e.getLocalizedMessage(), e);	
		}
	}


	/**
	 * Copies the client object's data into the matching member fields of this model.
	 */
	private void mapObject(){
		// Only non-null values overwrite fields. A value of the wrong type throws and stops the
		// loop; the order of the remaining fields is unspecified.
		try{	
			//Get all elected fields from the base model
			Map<String, Object> fieldData = clientObject.getData();
			//Only populate the member fields of the object if the Client Object has data for the provided
			//field name. Otherwise, leave the default value of the class member field
			if(fieldData != null){
				for(Iterator<String> it = modelFields.keySet().iterator(); it.hasNext();){
					String fieldName = it.next();
					Field elect = modelFields.get(fieldName);
					elect.setAccessible(true);
					Object fieldObj = fieldData.get(fieldName);
					if(fieldObj != null){
						elect.set(this,fieldObj);
					}
				}
			}
		}catch(Exception e){
			Log.e(TAG,e.getLocalizedMessage(),e);
			Log.e(TAG,"Error while invoking setter methods on " + this.getClass().getSimpleName());
		}
	}


	/**
	 * The argument is unused; field data is restored through CREATOR.
	 */
	public BaseModel(Parcelable in) {
		this();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	// We just need to write each field into the
	// parcel. When we read from parcel, they
	// will come back in the same order
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The concrete class name goes first so CREATOR can instantiate the subclass. This needs
		// an accessible no-arg constructor.
		dest.writeString(this.getClass().getName());
		try {
			dehydrate(this, dest);
			// Must come after the fields, matching the read order in CREATOR.
			dest.writeParcelable(this.clientObject, 0);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

	}

	public static final Parcelable.Creator<BaseModel> CREATOR
	= new Parcelable.Creator<BaseModel>() {
		public BaseModel createFromParcel(Parcel in) {	
			try {
				//Get the qualified derived class name
				Class<?> derivedModel = Class.forName(in.readString());
				Log.i("BaseModel","Creator: " + derivedModel.getSimpleName());
				BaseModel baseModel = (BaseModel) derivedModel.newInstance();
				rehydrate(baseModel,in);
				// Reads in the same order writeToParcel wrote.
				baseModel.clientObject = in.readParcelable(ClientObject.class.getClassLoader());
				return baseModel;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			// Any reflection failure yields null rather than an exception.
			return null;
		}

		public BaseModel[] newArray(int size) {
			return new BaseModel[size];
		}
	};

	public void save() throws Exception 
	{
		ensureModelFieldInitialization();
		Map<String, Object> saveObjMap = new ConcurrentHashMap<String, Object>();
		Set<String> keys = modelFields.keySet();
		for(Iterator<String> it = keys.iterator(); it.hasNext(); ){
			String field = it.next();
			// The key field is never sent. If the schema has no key, keyFieldName is null and the
			// map stays empty.
			if(keyFieldName != null && !field.equals(keyFieldName)){
				Field elect = modelFields.get(field);
				elect.setAccessible(true);
				Object fieldObj = elect.get(this);
				if(fieldObj != null)
					saveObjMap.put(field, fieldObj);
			}
		}	
		// The created object replaces clientObject, and its data is copied back into the fields.
		clientObject = getClientObjectType().create(saveObjMap);
		mapObject();
	}

	/**
	 * Checks whether the schema declares the named field as updateable.
	 * @param fields
	 * @param field
	 * @return
	 */
	private boolean isFieldUpdateable(List<FieldMetadata> fields, String field){
		for(Iterator<FieldMetadata> it = fields.iterator(); it.hasNext();){
			FieldMetadata meta = it.next();
			if(meta.getName().equals(field) && meta.isUpdateable()){
				return true;
			}
		}
		return false;
	}

	/**
	 * Default update method for updating any changed fields in the underlying CO. Non-null values of updateable,
	 * non-key fields are submitted; on success they are also recorded in the CO's local data map.
	 */
	public boolean update() throws Exception 
	{	
		ConcurrentHashMap<String, Object> updateMap = new ConcurrentHashMap<String, Object>();
		Map<String,Object> coDataMap = null;
		//Since we cannot guarantee that the previous co data map contains all of the field we want to update
		//we must ensure that the previous Client object is not null before accessing its data map
		if(clientObject == null){
			coDataMap = new ConcurrentHashMap<String, Object>();
		}else{
			Map<String,Object> liveData = clientObject.getData();
			coDataMap = liveData == null ? null : new HashMap<String, Object>(liveData);
		}

		List<FieldMetadata> fields = getClientObjectType().getSchema();
		// Must keep track of the key fields - won't be updating, but will need to keep track via the
		// clientObject data map
		Set<String> persistFields = modelFields.keySet();
		for(Iterator<String> it = persistFields.iterator(); it.hasNext(); )
		{
			String persistField = it.next();
			Field field = modelFields.get(persistField);
			field.setAccessible(true);
			Object fieldValue = field.get(this);	

			// Use the co data map to record key fields and any other updateable fields
			// to validate the current view of the state of the underlying CO
			// only persist non-null data for updatable fields
			if(coDataMap != null && fieldValue != null){
				if(getClientObjectType().getFieldMetadata(persistField).isUpdateable() || getClientObjectType().getFieldMetadata(persistField).isKey()){
					coDataMap.put(persistField, fieldValue);
				}
			}

			if(keyFieldName != null && !persistField.equals(keyFieldName)){
				if(isFieldUpdateable(fields,persistField)){
					if(fieldValue != null){
						updateMap.put(persistField, fieldValue);
					}
				}
			}
		}
		IClientObject target = clientObject;
		if(coDataMap!= null)
			target = new ClientObject((ClientObjectType)getClientObjectType(), coDataMap);
		boolean isOk = target.update(updateMap);
		if(isOk){
			target.getData().putAll(updateMap);
			clientObject = target;
		}
		return isOk;
	}


	public void delete() throws Exception{
		clientObject.remove();
	}

	/**
	 * Writes every declared field in name order, because getDeclaredFields order is unspecified.
	 * rehydrate sorts the same way, so each type case must exist in both methods. Unsupported
	 * types are skipped on both sides.
	 */
	public static void dehydrate(BaseModel base, Parcel p) throws IllegalArgumentException, IllegalAccessException {
		Log.i("BaseModel","dehydrating... "  + base.getClass().toString());
		Field[] fields = base.getClass().getDeclaredFields();	
		Arrays.sort(fields, compareMemberByName);
		for(Field f : fields){
			f.setAccessible(true);
			if(f.getType().equals(int.class)){
				p.writeInt(f.getInt(base));
			}else if(f.getType().equals(double.class)){
				p.writeDouble(f.getDouble(base));
			}else if(f.getType().equals(float.class)){
				p.writeFloat(f.getFloat(base));
			}else if(f.getType().equals(long.class)){
				p.writeLong(f.getLong(base));
			}else if(f.getType().equals(String.class)){
				p.writeString((String)f.get(base));
			}else if(f.getType().equals(boolean.class)){
				// Boolean is one byte, 1 or 0.
				p.writeByte((byte)(f.getBoolean(base) ? 1:0));
			}else if(f.getType().equals(Date.class)){
				Date encodeDate = (Date)f.get(base);
				// Null is written as 0.
				if(encodeDate != null)
					p.writeLong(encodeDate.getTime());
				else
					p.writeLong(0);
			}else if(BaseModel.class.isAssignableFrom(f.getType())){
				Log.e("BaseModel", ":  (" + f.getType().toString() + ")");
				// Nested models are parcelled recursively; rehydrate reads them with the field
				// type's class loader.
				p.writeParcelable((BaseModel)f.get(base), 0);
			}else{
				Log.e("BaseModel","Could not write field to parcel:  (" + f.getType().toString() + ")");
			}

		}

	}

	public static void rehydrate(BaseModel base, Parcel p) throws IllegalArgumentException, IllegalAccessException{
		Log.i("BaseModel","rehydrating... " + base.getClass().toString());
		Field[] fields = base.getClass().getDeclaredFields();
		Arrays.sort(fields, compareMemberByName);

		for(Field f : fields){
			f.setAccessible(true);
			if(f.getType().equals(int.class)){
				f.set(base, p.readInt());
			}else if(f.getType().equals(double.class)){
				f.set(base, p.readDouble());
			}else if(f.getType().equals(float.class)){
				f.set(base, p.readFloat());
			}else if(f.getType().equals(long.class)){
				f.set(base, p.readLong());
			}else if(f.getType().equals(String.class)){
				f.set(base, p.readString());
			}else if(f.getType().equals(boolean.class)){
				// Only byte 1 reads as true.
				f.set(base, p.readByte() == 1);
			}else if(f.getType().equals(Date.class)){
				long decodeDate = p.readLong();
				// A stored 0 leaves the field unchanged, so a Date at epoch 0 comes back as the
				// field's default.
				if(decodeDate != 0){
					f.set(base, new Date(decodeDate));
				}
			}else if(BaseModel.class.isAssignableFrom(f.getType())){
				Log.e("BaseModel","read BaseModel:  (" + f.getType().toString() + ")");
				f.set(base,p.readParcelable(f.getType().getClassLoader()));
			}else{
				Log.e("BaseModel","Could not read field from parcel: " + f.getName() + " (" + f.getType().toString() + ")");
			}

		}

	}

	/**
	 * Orders members by name (plus signature for methods and constructors) so that fields
	 * are written to and read from a parcel in the same order.
	 */
	public static class CompareMemberByName implements Comparator {

		private CompareMemberByName() {

		}

		public int compare(Object o1, Object o2) {
			String s1 = ((Member)o1).getName();
			String s2 = ((Member)o2).getName();

			// The type of o1 decides, so both members must be the same kind.
			if (o1 instanceof Method) { 
				s1 += BaseModel.getSignature((Method)o1);
				s2 += BaseModel.getSignature((Method)o2);
			} else if (o1 instanceof Constructor) {
				s1 += BaseModel.getSignature((Constructor)o1);
				s2 += BaseModel.getSignature((Constructor)o2);
			}

			return s1.compareTo(s2);
		}
	}

	/**
	 * Method descriptor, e.g. int foo(String) gives "(Ljava/lang/String;)I".
	 */
	private static String getSignature(Method m) {
		StringBuffer sb = new StringBuffer();
		sb.append("(");

		Class[] params = m.getParameterTypes();
		for (int j = 0; j < params.length; j++) {
			sb.append(getSignature(params[j]));
		}

		return sb.append(")").append(getSignature(m.getReturnType())).toString();
	}

	/**
	 * Constructors always end in "V", e.g. (int) gives "(I)V".
	 */
	private static String getSignature(Constructor c) {
		StringBuffer sb = new StringBuffer();
		sb.append("(");

		Class[] params = c.getParameterTypes();
		for (int j = 0; j < params.length; j++) {
			sb.append(getSignature(params[j]));
		}        

		return sb.append(")V").toString();
	}

	/**
	 * Builds the JVM type descriptor of a class.
	 * @param c 
	 * @return
	 */
	private static String getSignature(Class c) {
		String typeSignature = null;
		if (c.isArray()) {
			int arrayDimension = 0;
			while (c.isArray()) {
				++arrayDimension;
				c = c.getComponentType();
			}
			StringBuffer typeSignatureBuffer = new StringBuffer();
			for (int i = 0; i < arrayDimension; ++i) {
				typeSignatureBuffer.append("[");
			}
			typeSignatureBuffer.append(getSignature(c));
			typeSignature = typeSignatureBuffer.toString();
		} else {
			if (c.isPrimitive()) {
				if (c == Integer.TYPE) {
					typeSignature = "I";
				} else if (c == Byte.TYPE) {
					typeSignature = "B";
				} else if (c == Long.TYPE) {
					typeSignature = "J";
				} else if (c == Float.TYPE) {
					typeSignature = "F";
				} else if (c == Double.TYPE) {
					typeSignature = "D";
				} else if (c == Short.TYPE) {
					typeSignature = "S";
				} else if (c == Character.TYPE) {
					typeSignature = "C";
				} else if (c == Boolean.TYPE) {
					typeSignature = "Z";
				} else if (c == Void.TYPE) {
					typeSignature = "V";
				}
			} else {
				// Reference types use slashes, e.g. String gives "Ljava/lang/String;".
				typeSignature = "L" + c.getName().replace('.', '/') + ";";
			}
		}
		return typeSignature;
	}

}
