package com.pelsalio.moyuapp.bean.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * Base of the app's own Rong message types: the body is the JSON of the subclass's fields
 * (snake_case, as the server writes them). The (byte[]) constructor reads that JSON into this
 * object, so subclass fields must not have initializers (they would run afterwards and overwrite
 * what was read).
 */
public abstract class JsonMessageContent extends MessageContent {
    private static final Gson GSON = new Gson();

    protected JsonMessageContent() {
    }

    protected JsonMessageContent(byte[] data) {
        // The lambda needs an effectively final local; the creator hands back this instance so
        // Gson fills it in place.
        Object self = this;
        try {
            new GsonBuilder().registerTypeAdapter(getClass(), (InstanceCreator<Object>) type -> self).create()
                    .fromJson(new String(data, StandardCharsets.UTF_8), getClass());
        } catch (JsonParseException e) {
            // Unreadable body: the message keeps empty fields.
        }
    }

    @Override
    public byte[] encode() {
        // Gson leaves out null fields by default, so an unset field is absent from the body rather
        // than null.
        return GSON.toJson(this).getBytes(StandardCharsets.UTF_8);
    }
}
