package enums;

/** Stand-in for the face-effects SDK's AI model types. */
public enum AiType {
    FUAITYPE_FACEPROCESSOR, FUAITYPE_HANDGESTURE, FUAITYPE_HUMAN_PROCESSOR
}
