/*
 * Names kinds of values, each with a type string, and converts a raw value for a kind through that
 * constant's getObject override; several kinds return the value unchanged.
 */
package com.jalvalia.android;

import com.jalvalia.android.utils.DateUtils;
import textutils.StringUtils2;

import java.util.Date;

public enum EValueType {
	OBJECT("object") {
		@Override
		public Object getObject(Object value) {
			return value;
		}
	},
	ENUM("enum") {
		@Override
		public Object getObject(Object object) {
			// Returns every constant of the value's enum class, not the value itself.
			return ((Enum<?>)object).getDeclaringClass().getEnumConstants();
		}
	},
	NUMERIC("numeric") {
		@Override
		public Object getObject(Object value) {
			// "3.5" becomes Double 3.5 and "42" becomes Integer 42; text without a dot that is not
			// an int, such as "1e5", throws NumberFormatException.
			if(value.toString().contains(".")) {
				return Double.parseDouble(value.toString());
			} else {
				return Integer.parseInt(value.toString());
			}
		}
	},
	STRING("string") {
		@Override
		public Object getObject(Object value) {
			return value;
		}
	},
	DATE("date") {
		@Override
		public Object getObject(Object value) throws Exception {
			// All-digit text is read as epoch milliseconds, so "1000" is one second after the
			// epoch; any other text goes to DateUtils.parseTimestamp.
			if(StringUtils2.isNumeric(value.toString())) {
				return new Date(Long.parseLong(value.toString()));
			} else {
				return DateUtils.parseTimestamp(value.toString());
			}
		}
	},
	IP("ip_address") {

		@Override
		public Object getObject(Object value) {
			return value;
		}
		
	},
	LAT_LONG("lat_long") {

		@Override
		public Object getObject(Object value) {
			return value;
		}
		
	},
	FILE("file") {
		@Override
		public Object getObject(Object value) {
			return value;
		}
	},
	BOOLEAN("boolean") {
		@Override
		public Object getObject(Object value) {
			// Only "true", in any letter case, gives true.
			return Boolean.parseBoolean(value.toString());
		}
	};

	private String type;

	private EValueType(String type) {
		this.type = type;
	}

	public abstract Object getObject(Object value) throws Exception;

	public String getType() {
		return type;
	}
}
