#!/usr/bin/env python3
"""Stand-in for the Google translate endpoint (translate_a/single) that TranslateApi calls.

It answers GET <base>single?client=..&sl=auto&tl=<target>&dt=t&tk=..&q=<text> in the JSON array
form GetGoogleTranslateUseCase parses: [[["<translation>", "<text>"]], null, "<source lang>"].
The answer is derived from the request: the translation is "[<tl>] <text>", and the detected
source language is the given sl, with "auto" reported as "en".

Usage: python3 server.py [port]   (or INVIS_TRANSLATE_PORT; default 8765), serves on 127.0.0.1.
Point the app at it with -Dinvis.translate.baseUrl=http://127.0.0.1:8765/translate_a/
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query, keep_blank_values=True)
        if not url.path.endswith("/single"):
            return self.answer(404, "not found")
        text = query.get("q", [None])[0]
        target = query.get("tl", [None])[0]
        if text is None or not target:
            return self.answer(400, "q and tl are required")
        source = query.get("sl", ["auto"])[0]
        detected = "en" if source == "auto" else source
        body = [[["[%s] %s" % (target, text), text]], None, detected]
        self.answer(200, json.dumps(body, ensure_ascii=False), "application/json; charset=utf-8")

    def answer(self, code, text, content_type="text/plain; charset=utf-8"):
        data = text.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


def main():
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("INVIS_TRANSLATE_PORT", "8765"))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("translate stand-in on http://127.0.0.1:%d/translate_a/" % server.server_port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
