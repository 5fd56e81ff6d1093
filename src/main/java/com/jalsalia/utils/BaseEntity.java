package com.jalsalia.utils;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One answer of the server: {"Mode","Type","Status","Message","Key","Data"}. Data is kept as JSON
 * text, whether the server sends it as an object, an array or a string, so callers can parse it
 * again with the type they expect.
 */
public class BaseEntity {

	private String Mode;
	private String Type;
	private String Status;
	private String Message;
	private String Key;
	@JsonAdapter(JsonTextAdapter.class)
	private String Data;

	public void setMode(String mode) {
		Mode = mode;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}

	/** Reads any JSON value as its text (a string as the string itself). */
	static class JsonTextAdapter extends TypeAdapter<String> {

		@Override
		public void write(JsonWriter out, String value) throws IOException {
			out.value(value);
		}

		@Override
		public String read(JsonReader in) throws IOException {
			JsonToken token = in.peek();
			if (token == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			if (token == JsonToken.STRING) {
				return in.nextString();
			}
			return JsonParser.parseReader(in).toString();
		}
	}
}
